/*
 * Lists gift reward records. setData copies the given items into the adapter's own list and
 * redraws. Each row shows the giver's nick_name, to_user and create_time, plus the total rounded
 * to a whole number with the 钻 suffix. Rows have no click handling.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.fragment.GiftListBean;

import java.util.ArrayList;
import java.util.List;

//打赏记录的adapter
public class Fragment_Reward_Adapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Copied into on each setData and never replaced, so the caller's list can change freely
     * afterwards.
     */
    private List<GiftListBean.DataBean> rewardList = new ArrayList<>();

    /**
     * values must not be null; an empty list clears every row.
     */
    public void setData(List<GiftListBean.DataBean> values) {
        rewardList.clear();
        rewardList.addAll(values);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Fragment_Reward_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_reward_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Reward_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return rewardList.size();
    }

    public class Fragment_Reward_AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.bdsz_tv)
        TextView bdszTv;
        @BindView(R.id.named_tv)
        TextView namedTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.time_tv)
        TextView timeTv;

        public Fragment_Reward_AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(final int position) {
            nameTv.setText(rewardList.get(position).getNick_name());
            namedTv.setText(rewardList.get(position).getTo_user());
            timeTv.setText(rewardList.get(position).getCreate_time());
            // "%.0f" rounds half up with no decimals; for example, a total of 12.5 gives "13", and
            // the row shows "13钻". If total is a string, it must parse as a number, or
            // Double.valueOf throws NumberFormatException.
            String price = String.format("%.0f", Double.valueOf(rewardList.get(position).getTotal()));
            priceTv.setText(price + "钻");
        }
    }
}

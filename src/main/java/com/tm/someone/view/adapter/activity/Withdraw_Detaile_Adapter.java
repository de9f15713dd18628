/*
 * Lists money records from RollBean entries, one row per entry. setItems replaces the adapter's
 * own list and redraws. Each row shows a signed amount, a status, a creation time and a trade
 * type, with ButterKnife filling the row's four text views when the holder is built.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.usercenter.RollBean;

import java.util.ArrayList;
import java.util.List;

public class Withdraw_Detaile_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RollBean.DataBean> items = new ArrayList<>();

    /**
     * Copies the elements into the adapter's list, so later changes to the caller's list are not
     * seen; a null argument makes addAll throw.
     */
    public void setItems(List<RollBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Withdraw_Detaile_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_detaile_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only returns this holder type.
        Withdraw_Detaile_AdapterHolder userSetting_gift_adapterHolder = (Withdraw_Detaile_AdapterHolder) holder;
        userSetting_gift_adapterHolder.bind(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Withdraw_Detaile_AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.price_name_tv)
        TextView priceNameTv;
        @BindView(R.id.wiht_tv)
        TextView wiht_tv;

        public Withdraw_Detaile_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(RollBean.DataBean dataBean) {

            // Rounds to one decimal with the default locale, so 12.34 becomes "12.3" (with a comma
            // as separator in some locales).
            String format = String.format("%.1f", dataBean.getMoney().doubleValue());
            // Type 1 shows a plus sign with 钻, e.g. "+12.3钻"; every other type shows a minus sign
            // with 魅力值, e.g. "-12.3魅力值".
            if (dataBean.getType() == 1) {
                contentTv.setText("+" + format + "钻");
            } else {
                contentTv.setText("-" + format + "魅力值");

            }
            wiht_tv.setText(dataBean.getStatus());
            timeTv.setText(dataBean.getCreate_time());
            priceNameTv.setText(dataBean.getTrade_type());
        }
    }
}

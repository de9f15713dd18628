/*
 * Lists top-up records; each row shows a plus-signed amount in 钻, the record's time, its trade
 * type and its status. setData replaces the records and redraws. bind fills the four text views
 * and attaches no click handling.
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

/**
 * The month's top-up records: amount in 钻, time, payment channel and status.
 */
public class Top_Up_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cleared and refilled by setData, so the caller's list is not shared.
     */
    private List<RollBean.DataBean> items = new ArrayList<>();

    public void setData(List<RollBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the withdrawal detail row layout, so the four views keep that layout's ids,
        // including wiht_tv for the status.
        return new Top_Up_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_detaile_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Top_Up_AdapterHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Top_Up_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.price_name_tv)
        TextView priceNameTv;
        @BindView(R.id.wiht_tv)
        TextView statusTv;

        public Top_Up_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * getMoney() must be non-null because doubleValue is called on it. %.1f rounds rather than
         * truncates, so 9.96 shows as "+10.0钻".
         */
        void bind(RollBean.DataBean dataBean) {
            // One decimal, e.g. 12.34 shows as "+12.3钻".
            contentTv.setText("+" + String.format("%.1f", dataBean.getMoney().doubleValue()) + "钻");
            // Time, trade type and status appear exactly as the bean holds them, with no
            // formatting.
            timeTv.setText(dataBean.getCreate_time());
            priceNameTv.setText(dataBean.getTrade_type());
            statusTv.setText(dataBean.getStatus());
        }
    }
}

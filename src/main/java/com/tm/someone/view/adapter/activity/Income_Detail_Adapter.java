/*
 * Shows income records as RecyclerView rows. The owner hands a list to setData, getItemCount sizes
 * the view from the adapter's own copy, and each row inflates the disburse_detail_adapter layout,
 * whose views ButterKnife binds into the holder. Binding fills the title, a signed amount with its
 * currency suffix, the creation time and the remark.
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
import com.tm.someone.bean.usercenter.Money_Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The month's income records (type 1), each shown as a credit: coin_type 2 in 心币, any other in 钻.
 */
public class Income_Detail_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. setData copies the caller's elements into it, so later changes to the
     * caller's list do not show until setData runs again.
     */
    private List<Money_Bean.DataBean> dataList = new ArrayList<>();

    /**
     * Replaces every row. An empty list leaves the screen blank, and notifyDataSetChanged redraws
     * all visible rows.
     */
    public void setData(List<Money_Bean.DataBean> beanList) {
        dataList.clear();
        dataList.addAll(beanList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies its layout params.
        return new Income_Detail_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.disburse_detail_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Income_Detail_AdapterHolder) holder).bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Income_Detail_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.price_name_tv)
        TextView priceNameTv;

        public Income_Detail_AdapterHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView. It must run before bind, which writes
            // to them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each "" + concatenation turns non-text values such as the time into text, and a null
         * into the word null, instead of throwing.
         */
        void bind(Money_Bean.DataBean dataBean) {
            contentTv.setText("" + dataBean.getTitle());
            // For example, money 50 with coin_type 2 shows +50心币, while coin_type 0 or 1 shows
            // +50钻. The plus sign is added whatever the amount's sign.
            priceTv.setText("+" + dataBean.getMoney() + (dataBean.getCoin_type() == 2 ? "心币" : "钻"));
            timeTv.setText("" + dataBean.getCreate_time());
            priceNameTv.setText("" + dataBean.getRemark());
        }
    }
}

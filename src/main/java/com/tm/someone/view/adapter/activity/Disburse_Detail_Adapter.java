/*
 * Shows money records as rows with a title, time, remark and a signed amount. setData replaces the
 * whole list and redraws every row. onCreateViewHolder inflates one row per holder, and
 * ButterKnife fills that holder's fields. onBindViewHolder hands the record at a position to the
 * holder's bind, which picks the amount's sign and unit.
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

public class Disburse_Detail_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Money_Bean.DataBean> dataList = new ArrayList<>();

    /**
     * The adapter keeps its own copy, so later changes to beanList reach the rows only through
     * another setData; a null beanList throws in addAll.
     */
    public void setData(List<Money_Bean.DataBean> beanList) {
        dataList.clear();
        dataList.addAll(beanList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Disburse_Detail_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.disburse_detail_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Disburse_Detail_AdapterHolder) holder).bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Disburse_Detail_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.price_name_tv)
        TextView priceNameTv;

        public Disburse_Detail_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Money_Bean.DataBean dataBean) {
            String spend = dataBean.getMoney();
            contentTv.setText("" + dataBean.getTitle());
            // Type 1 is always "+" in 钻. Otherwise coin_type 2 gives "-" in 心币, and the rest are
            // "+" only when the remark contains 转换. For example, type 2, coin_type 1, money "50"
            // and a remark containing 转换 shows "+50钻". On that last branch getRemark must not be
            // null.
            if (dataBean.getType() == 1) {
                priceTv.setText("+" + spend + "钻");
            } else {
                if (dataBean.getCoin_type() == 2) {
                    priceTv.setText("-" + spend + "心币");
                } else {
                    if (dataBean.getRemark().contains("转换")) {
                        priceTv.setText("+" + spend + "钻");
                    } else {
                        priceTv.setText("-" + spend + "钻");
                    }
                }
            }
            timeTv.setText("" + dataBean.getCreate_time());
            priceNameTv.setText("" + dataBean.getRemark());
        }
    }
}

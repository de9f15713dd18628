/*
 * Lists recharge offers. Each row shows the coin amount, the gift note and the price. For
 * first-recharge offers only, it also shows a block with the first price and the difference
 * between the normal price and the first price. A tap on the price text passes the row's position
 * to the OnPriceClickListener. setItems copies in the offers and redraws every row.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.bean.usercenter.HeartBRechBean;

import java.util.ArrayList;
import java.util.List;

public class HeartBRechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy of the offers. Positions reported by clicks index into this list.
     */
    private List<HeartBRechBean.ItemsBean> items = new ArrayList<>();
    OnPriceClickListener listener;


    public void setItems(List<HeartBRechBean.ItemsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeartBRechargeAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.heartbrechargeadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        (       (HeartBRechargeAdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HeartBRechargeAdapterHolder extends RecyclerView.ViewHolder {
        TextView priceTv;
        TextView contentTv;
        TextView oldPriceTv;
        TextView payPriceTv;
        TextView payFirstPriceTv;
        LinearLayout payLayout;

        public HeartBRechargeAdapterHolder(View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.c_price_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
            oldPriceTv = itemView.findViewById(R.id.old_price);
            payPriceTv = itemView.findViewById(R.id.pay_price_tv);
            payFirstPriceTv = itemView.findViewById(R.id.pay_pr_tv);
            payLayout = itemView.findViewById(R.id.pay_layout);
        }

        void bind(int position) {
            priceTv.setText(items.get(position).getMoney() + "心币");
            contentTv.setText(items.get(position).getGive_explain());
            payPriceTv.setText(items.get(position).getPrice() + "元");
            // Price and first price arrive as text and are parsed as doubles. For example, a price
            // of "30" and a first price of "6" give 24.0, shown as "24.0" followed by a fixed
            // word. Text that is not a number makes Double.valueOf throw NumberFormatException.
            oldPriceTv.setText((Double.valueOf(items.get(position).getPrice()) - Double.valueOf(items.get(position).getFirst_price())) + "拍下");
            payFirstPriceTv.setText(items.get(position).getFirst_price());
            payPriceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before a tap, because it is called with no null
                    // check.
                    listener.onPriceClick(position);
                }
            });
            // The first-recharge block is only shown for first-recharge offers
            if(items.get(position).getIs_first()!=1){
                // Any is_first value other than 1 hides the block. Both branches are needed
                // because a recycled row keeps the visibility set for the offer it showed before.
                payLayout.setVisibility(View.GONE);
            }else{
                payLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnPriceClickListener(OnPriceClickListener listener) {
        this.listener = listener;
    }


    public interface OnPriceClickListener {
        void onPriceClick(int position);
    }
}

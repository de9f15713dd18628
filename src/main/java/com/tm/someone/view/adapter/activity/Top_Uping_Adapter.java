/*
 * Shows recharge options as rows, each with an amount in 钻 and a price in 元; at most one row has
 * the highlighted background. Taps are reported by position only. The adapter keeps
 * selectedPosition, which setSelectedPosition changes before redrawing. setData replaces the
 * options but leaves selectedPosition unchanged.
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
import com.tm.someone.bean.usercenter.Top_UoingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge options: the 钻 bought and the price in 元. Nothing is highlighted until the listener
 * passes a tapped position to setSelectedPosition.
 */
public class Top_Uping_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Top_UoingBean.RowsBean> rows = new ArrayList<>();
    /**
     * -1 matches no row, so every option draws the plain border until a selection is made; any
     * index outside the list behaves the same.
     */
    private int selectedPosition = -1;
    /**
     * Must be set before a tap; onClick calls it without a null check.
     */
    OnItemClickListener listener;

    public void setData(List<Top_UoingBean.RowsBean> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        // selectedPosition survives a new list, so index 1 stays highlighted even if the option at
        // index 1 is now a different one.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // All rows rebind, which clears the old row's highlight and sets the new one.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Top_Uping_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_uping_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Top_Uping_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class Top_Uping_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.price_tv)
        TextView priceTv;

        public Top_Uping_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            // The bean's values are appended as they are: money 60 and price 6 show as "60钻" and
            // "6元".
            moneyTv.setText(rows.get(position).getMoney() + "钻");
            priceTv.setText(rows.get(position).getPrice() + "元");
            // Both branches set a background, so a recycled row that was highlighted loses it when
            // bound to another position.
            if (position == selectedPosition) {
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_circular_yellpw_10));
            } else {
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle));
            }
            // Replaced on every bind so the captured position matches the row's current index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the index is reported; the listener must look up the option itself and
                    // call setSelectedPosition to move the highlight.
                    listener.onItemClick(position);
                }
            });
        }
    }
}

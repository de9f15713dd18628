/*
 * Shows membership plans as price chips. setData swaps in a new plan list. Each bind writes the
 * price and picks one of two backgrounds from the static flags owned by Buy_Vip_Activity. The
 * adapter keeps no selection state of its own, so any highlight change has to go through those
 * flags and a redraw.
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
import com.tm.someone.bean.usercenter.VipBean;
import com.tm.someone.view.activity.user.Buy_Vip_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership plans. Whether a row is selected is read from Buy_Vip_Activity.vipSelections at the
 * same index; a click only reports the position, and the listener flips the flags and redraws.
 */
public class Buy_Vip_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VipBean.RowsBean> rows = new ArrayList<>();
    OnItemClickListener listener;

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list only
     * show after another setData.
     */
    public void setData(List<VipBean.RowsBean> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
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
        return new Buy_Vip_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Buy_Vip_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class Buy_Vip_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView priceTv;

        public Buy_Vip_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            // A price of 30 shows as 30元.
            priceTv.setText(rows.get(position).getPrice() + "元");
            // Precondition: vipSelections holds a flag for every plan position; the adapter never
            // adds entries to it.
            if (Buy_Vip_Activity.vipSelections.get(position)) {
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_circular_yellpw_10));
            } else {
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time; the listener must be set before
                    // the first tap.
                    listener.onItemClick(position);
                }
            });
        }
    }
}

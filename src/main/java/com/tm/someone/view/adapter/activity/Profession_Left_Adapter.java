/*
 * Shows profession groups as a list of names, drawing the row at selectedPosition dark grey and
 * every other row light grey. setData replaces the groups and redraws. The inner holder is
 * non-static, so it reads the adapter's groups, selectedPosition and listener directly. A tap only
 * reports the row's index; the highlight moves only when setSelectedPosition is called, which
 * redraws every row.
 */
package com.tm.someone.view.adapter.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.login.ProfessionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The profession groups. The first starts highlighted, matching the items the screen shows first;
 * a tap reports the position and the listener moves the highlight.
 */
public class Profession_Left_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setData clears and refills this list, so later changes to the caller's list do not reach the
     * adapter.
     */
    private List<ProfessionBean.DataBean> groups = new ArrayList<>();
    /**
     * Starts at 0 so the first group is dark before any tap. It is not checked against the list
     * size, so a value outside 0..size-1 leaves every row grey.
     */
    private int selectedPosition = 0;
    /**
     * Must be set before any row can be tapped, because the click handler calls it without a null
     * check.
     */
    OnItemClickListener listener;

    public void setData(List<ProfessionBean.DataBean> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        // selectedPosition is kept across new data, so after a new list arrives the highlight
        // stays on the same index.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh rebinds both the row losing the highlight and the row gaining it.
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
        return new Profession_Left_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Profession_Left_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class Profession_Left_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView nameTv;

        public Profession_Left_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            nameTv.setText(groups.get(position).getName());
            // With selectedPosition 2, row 2 gets #333333 and rows 0, 1 and 3 get #999999. Both
            // branches set a colour, so a recycled row never keeps an old highlight.
            nameTv.setTextColor(Color.parseColor(position == selectedPosition ? "#333333" : "#999999"));
            // A fresh listener on every bind makes a recycled row report its current position, not
            // the one it was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }
}

/*
 * Renders a horizontal strip of text tabs, each one fifth of the screen wide. The tab at
 * selectedPosition is highlighted with dark text and a visible divider, and the others get grey
 * text and no divider. setItems copies in the labels and setSelectedPosition moves the highlight;
 * both redraw every row. A tap only reports its position to the OnItemClickListener and leaves the
 * highlight where it is, so moving it takes a separate call to setSelectedPosition.
 */
package com.tm.someone.view.adapter.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.textpic.Utils;

import java.util.ArrayList;
import java.util.List;

public class Frist_Child_List_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted until told otherwise. It is never
     * range-checked: a value past the end, or a negative one, highlights no tab.
     */
    private int selectedPosition = 0;

    private List<String> items = new ArrayList<>();
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Copies the labels into the adapter's own list, so later changes to the caller's list are not
     * seen until setItems is called again.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Frist_Child_List_H_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frist_child_kist_h_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
(       (Frist_Child_List_H_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Frist_Child_List_H_AdapterHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View dividerView;
        RelativeLayout itemLayout;
        public Frist_Child_List_H_AdapterHolder(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.h_tv);
            dividerView=itemView.findViewById(R.id.h_v);
            itemLayout=itemView.findViewById(R.id.item_layout);
        }

        void bind(int position) {
            // Width is screen width divided by 5, and height is 40 units of a 375-unit-wide
            // reference scaled to the real width, both in the units Utils.getScreenWidth returns.
            // For example, a width of 1080 gives tabs 216 wide and 115 high (40 * 1080 = 43200,
            // and 43200 / 375 = 115 after integer division).
            itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getScreenWidth(itemView.getContext())/5, 40*Utils.getScreenWidth(itemView.getContext())/375));
            textView.setText(items.get(position));
            if (selectedPosition==position){
                textView.setTextColor(Color.parseColor("#333333"));
                dividerView.setVisibility(View.VISIBLE);
            }else{
                textView.setTextColor(Color.parseColor("#999999"));
                dividerView.setVisibility(View.GONE);
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time. The listener must be set before
                    // any tap, since it is called without a check.
                    listener.onItemClick(position);
                }
            });
        }
    }
}

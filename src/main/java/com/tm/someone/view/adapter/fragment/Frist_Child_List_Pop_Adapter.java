/*
 * Shows a list of strings as rows that toggle a checked state when tapped. That state lives in the
 * static Frist_Child_List_Activity.gradeList, not in this adapter, and is read with the same index
 * as items, so that list needs at least as many entries as items. A tap flips the flag and calls
 * the listener. The row's background only changes on the next redraw, for example through setData
 * or setSelectedPosition.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.view.activity.home.Frist_Child_List_Activity;

import java.util.ArrayList;
import java.util.List;

public class Frist_Child_List_Pop_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int selectedPosition = -1;
    private List<String> items;
    /**
     * Called on every tap without a null check, so it must be set before rows are tapped.
     */
    OnItemClickListener listener;

    public void setData(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public Frist_Child_List_Pop_Adapter() {
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frist_child_lst_pop_adapter, parent, false);
        return new Frist_Child_List_Pop_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Frist_Child_List_Pop_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Frist_Child_List_Pop_AdapterHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout layout;

        public Frist_Child_List_Pop_AdapterHolder(@android.support.annotation.NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.child_list_tv);
            layout = itemView.findViewById(R.id.linearLayout);
        }

        void bind(final int position) {
            // Both branches set a background, so a reused row never keeps the look of the entry it
            // showed before.
            if (Frist_Child_List_Activity.gradeList.get(position).isCheck()) {
                layout.setBackground(itemView.getResources().getDrawable(R.mipmap.serach_sex_icon));
            } else {
                layout.setBackground(itemView.getResources().getDrawable(R.mipmap.refund_icon));
            }
            textView.setText(items.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener runs, so the listener already sees
                    // the new state in gradeList.
                    Frist_Child_List_Activity.gradeList.get(position).setCheck(!Frist_Child_List_Activity.gradeList.get(position).isCheck());
                    listener.onItemClick(position);
                }
            });
        }
    }
}

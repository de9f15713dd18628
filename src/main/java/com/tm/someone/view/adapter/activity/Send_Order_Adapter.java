/*
 * Lists text options whose checked state lives in the static SendOrder_Activity.gradeList. That
 * list must line up, index for index, with the strings passed to setItemList. bind picks the
 * background from the shared flag and shows the string. A tap flips the flag, with no limit on how
 * many options are checked, and then calls the listener from setListener, which must be set before
 * any tap. The adapter does not redraw after the toggle.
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
import com.tm.someone.view.activity.home.SendOrder_Activity;

import java.util.ArrayList;
import java.util.List;

public class Send_Order_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int selectedPosition = -1;
    private List<String> itemList = new ArrayList<>();

    /**
     * Copies the given strings and redraws all rows.
     */
    public void setItemList(List<String> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    OnItemCheckListener listener;

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckListener {
        void onItemClick(int position);
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the tag adapter, relying on its linearLayout and
        // child_list_tv ids.
        return new Frist_Child_List_Pop_AdapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frist_child_lst_pop_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((Frist_Child_List_Pop_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public  class Frist_Child_List_Pop_AdapterHolder extends RecyclerView.ViewHolder {

        TextView textTv;
        LinearLayout layout;

        public Frist_Child_List_Pop_AdapterHolder(View itemView) {
            super(itemView);
            textTv = itemView.findViewById(R.id.child_list_tv);
            layout = itemView.findViewById(R.id.linearLayout);

        }

        void bind(final int position) {

            // The checked flag comes from gradeList, so a row's background changes only when the
            // row is next bound.
            if (SendOrder_Activity.gradeList.get(position).isCheck()){
                layout.setBackground(itemView.getResources().getDrawable(R.mipmap.serach_sex_icon));
            }else{
                layout.setBackground(itemView.getResources().getDrawable(R.mipmap.refund_icon));
            }
                textTv.setText(itemList.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener is called, so the listener sees the
                    // new state at gradeList.get(position).
                    SendOrder_Activity.gradeList.get(position).setCheck(!SendOrder_Activity.gradeList.get(position).isCheck());
                    listener.onItemClick(position);
                }
            });
        }
    }


}

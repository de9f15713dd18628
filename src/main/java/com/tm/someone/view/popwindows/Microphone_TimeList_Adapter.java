/*
 * A RecyclerView adapter over a fixed list of seven countdown choices, 30 seconds up to five
 * minutes plus a cancel entry, that reports taps by row position. onCreateViewHolder inflates one
 * row layout, and the holder's bind fills in the label and installs a click listener. That
 * listener passes the row position to the adapter's listener field. The caller only gets the
 * index, so it must map index 6 to cancelling and 0 to 5 to the durations itself.
 */
package com.tm.someone.view.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;

import java.util.ArrayList;
import java.util.List;

public class Microphone_TimeList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled once in the constructor; indexes 0 to 5 are the durations and 6 is "取消倒计时".
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * Assigned from outside the adapter and read at click time, so it only needs to be set before
     * the first tap.
     */
    OnTimeSelectedListener listener;


    public Microphone_TimeList_Adapter() {
        timeList.add("30秒");
        timeList.add("一分钟");
        timeList.add("两分钟");
        timeList.add("三分钟");
        timeList.add("四分钟");
        timeList.add("五分钟");
        timeList.add("取消倒计时");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Microphone_TimeList_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.microphone_timelist_adapter, viewGroup, false));
    }

    /**
     * Delegates to the holder, so both the text and the click listener are refreshed each time a
     * row is rebound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Microphone_TimeList_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }


    //回调,点击选择的倒计时,返回所在位置
    public interface OnTimeSelectedListener {
        void onTimeSelected(int position);
    }

    public class Microphone_TimeList_AdapterHolder extends RecyclerView.ViewHolder {

        TextView timeTv;

        public Microphone_TimeList_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_time_tv);
        }

        /**
         * A new listener is installed on every bind, so a recycled holder reports the position it
         * was most recently bound to.
         */
        void bind(int position) {
            timeTv.setText(timeList.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTimeSelected(position);
                }
            });
        }

    }
}

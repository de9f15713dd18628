/*
 * Shows a fixed list of five duration labels in a RecyclerView and reports the tapped row's index
 * to a TimeSelectListener. The constructor fills the label list once, onCreateViewHolder inflates
 * microphone_timelist_adapter rows, and each bind sets the row's label and installs a click
 * handler that forwards the row's position.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;

import java.util.ArrayList;
import java.util.List;

public class Bannd_TimeList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Labels in display order. getItemCount returns this list's size, and only the constructor
     * adds to it, so there are always five rows.
     */
    private List<String> times = new ArrayList<>();
    TimeSelectListener listener;
    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Order matters here: the index reported on a click is an index into this list. Index 0 is the
     * first label and index 4 is the thirty-minute one.
     */
    public Bannd_TimeList_Adapter(){
        times.add("一分钟");
        times.add("两分钟");
        times.add("三分钟");
        times.add("五分钟");
        times.add("30分钟");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new   Microphone_TimeList_AdapterHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.microphone_timelist_adapter,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((  Microphone_TimeList_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return times.size();
    }


    public interface TimeSelectListener{
        void onTimeSelected(int position);
    }
    public class  Microphone_TimeList_AdapterHolder extends  RecyclerView.ViewHolder {
        TextView timeTv;
        public  Microphone_TimeList_AdapterHolder(View view){
            super(view);
            timeTv = view.findViewById(R.id.item_time_tv);
        }
        /**
         * The click handler captures this position, so a tap reports the index that was bound. For
         * example, tapping the fourth row passes 3.
         */
        void bind(int position){
            timeTv.setText(times.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTimeSelected(position);
                }
            });

        }
    }
}

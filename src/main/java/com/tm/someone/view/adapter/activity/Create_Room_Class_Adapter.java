/*
 * Lists room categories by name. setData replaces the list, and onBindViewHolder hands each holder
 * both the bean and its position. Tapping a row reports that position to the OnCateClickListener
 * registered through setCateOnclickListener.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.bean.activity.RoomCateBean;

import java.util.ArrayList;
import java.util.List;

public class Create_Room_Class_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnCateClickListener listener;
    private List<RoomCateBean.DataBean> dataList = new ArrayList<>();

    public void setCateOnclickListener(OnCateClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<RoomCateBean.DataBean> dataBeans) {
        dataList.clear();
        dataList.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Create_Room_Class_AdapterHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.create_room_class_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Create_Room_Class_AdapterHolder) holder).bind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Create_Room_Class_AdapterHolder extends RecyclerView.ViewHolder {

        TextView cateTv;

        public Create_Room_Class_AdapterHolder(View itemView) {
            super(itemView);
            cateTv = itemView.findViewById(R.id.room_cate_tv);
        }

        /**
         * The listener receives only the index i captured at bind time, not the bean, so the
         * receiver must map the index back to a category itself.
         */
        void bind(RoomCateBean.DataBean cate, int i) {
            cateTv.setText(cate.getCate_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCateClick(i);
                }
            });


        }
    }

    /**
     * i is the adapter position of the tapped category at the time the row was bound.
     */
    public interface OnCateClickListener {
        void onCateClick(int i);
    }
}

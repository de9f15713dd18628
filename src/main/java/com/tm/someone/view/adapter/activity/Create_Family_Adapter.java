/*
 * Shows family member avatars, with the last entry drawn as an add image. setData replaces the
 * rows. Tapping an entry whose room_id is -1 calls the OnAddClickListener registered through
 * setOnAddClickListener.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.FrendBean;

import java.util.ArrayList;

public class Create_Family_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * bind treats the last element as the add entry, so the list passed to setData has to end with
     * that entry.
     */
    ArrayList<FrendBean.DataBean> dataList = new ArrayList<>();

    public void setData(ArrayList<FrendBean.DataBean> Datalist) {
        dataList.clear();
        dataList.addAll(Datalist);
        notifyDataSetChanged();
    }

    OnAddClickListener listener;

    public void setOnAddClickListener(Create_Family_Adapter.OnAddClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Create_Family_AdapterHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_create_family, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Create_Family_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Create_Family_AdapterHolder extends RecyclerView.ViewHolder {

        ImageView familyIv;

        public Create_Family_AdapterHolder(View itemView) {
            super(itemView);
            familyIv = itemView.findViewById(R.id.family_iv);
        }

        void bind(int position) {
            // the last entry is the "add member" placeholder
            if (position == dataList.size() - 1) {
                // The add image is a local resource, so no Glide load is started for this
                // position.
                familyIv.setImageResource(R.mipmap.add_image);
            } else {
                Glide.with(itemView.getContext()).load(dataList.get(position).getHeader_img())
                        .into(familyIv);
            }
            // Only entries with room_id -1 get a click listener. Taps on other rows do nothing.
            if (dataList.get(position).getRoom_id()==-1){
                familyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick();
                    }
                });
            } else {
                // Holders are recycled, so the listener must be cleared here. Without this, a
                // reused holder would keep the add action from an earlier row.
                familyIv.setOnClickListener(null);
            }

        }
    }


    /**
     * Called without a position. Only entries with room_id -1 can trigger it.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }
}

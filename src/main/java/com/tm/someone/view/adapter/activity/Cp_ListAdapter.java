/*
 * Shows CP relation entries, each with an avatar, nickname, relation label and icon, and a
 * remaining-time text. setData replaces the list. Tapping a row opens UserInfoActivity with that
 * entry's user_id as a string extra.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.CPbean;
import com.tm.someone.view.activity.home.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Cp_ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows shown by the adapter, replaced as a whole by setData.
     */
    private List<CPbean.DataBean> dataList = new ArrayList<>();

    public void setData(List<CPbean.DataBean> dataBeans) {
        dataList.clear();
        dataList.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CPViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_listadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CPViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class CPViewHolder extends RecyclerView.ViewHolder {

        ImageView onlineIv;
        TextView name1Tv;
        TextView nameTv;
        TextView timeTv;
        ImageView guardIv;

        public CPViewHolder(View itemView) {
            super(itemView);
            onlineIv = itemView.findViewById(R.id.online_image);
            name1Tv = itemView.findViewById(R.id.name1_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            guardIv = itemView.findViewById(R.id.guard_iv);
        }

        /**
         * Fills one row with the avatar, relation label and icon, end time and nickname, then sets
         * the row's tap action.
         */
        void bind(int position) {
            Glide.with(itemView.getContext()).load(dataList.get(position).getHeader_img()).into(onlineIv);
            // Types 1, 2 and 3 each set their own label and selected icon. Any other type sets
            // neither, so a recycled holder keeps the label and icon from its previous row.
            switch (dataList.get(position).getType()) {
                case 1:
                    nameTv.setText("小萌新");
                    guardIv.setImageResource(R.mipmap.xmx_selected);
                    break;
                case 2:
                    nameTv.setText("小甜心");
                    guardIv.setImageResource(R.mipmap.xtx_selected);
                    break;
                case 3:
                    nameTv.setText("CP");
                    guardIv.setImageResource(R.mipmap.cp_selected);
                    break;
            }
            // end_time is appended exactly as returned, after a fixed prefix.
            timeTv.setText("剩余" + dataList.get(position).getEnd_time());
            name1Tv.setText(dataList.get(position).getNick_name());
            // Concatenating user_id with an empty string makes the extra a String.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class)
                            .putExtra("user_id", dataList.get(position).getUser_id() + ""));
                }
            });

        }
    }
}

/*
 * Shows the room's banned users: avatar, nickname, level, age on a sex badge, update time and a
 * duration in minutes. The holder's views are filled by ButterKnife in its constructor. bind
 * writes one row's data into them, and row taps pass the position to the OnItemClickListener set
 * through setListener.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.RoomBlackListBean;
import com.tm.someone.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Banned_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RoomBlackListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Copies into the adapter's own list, so the caller's list can change later without affecting
     * the rows; an empty list clears them.
     */
    public void setDataList(List<RoomBlackListBean.DataBean> dataList){
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_banned_adapter,parent,false);
        return new Fragment_Banned_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Banned_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    public class Fragment_Banned_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.online_image)
        RoundImageView onlineImage;
        @BindView(R.id.online_image_tv)
        TextView onlineImageTv;

        @BindView(R.id.vip_num_tv)
        TextView vipNumTv;

        @BindView(R.id.ag_tv)
        TextView agTv;

        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.banned_time_tv)
        TextView bannedTimeTv;
        public Fragment_Banned_AdapterHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView, which has to happen before bind uses
            // those fields.
            ButterKnife.bind(this,itemView);
        }
        void bind(int position){
            // Sex 1 gets the boy badge, and any other value, 0 included, gets the girl badge as
            // the age text's background.
            if( dataList.get(position).getSex() == 1){
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.icon_sex_boy));

            }else{
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.icon_sex_girl));

            }
            Glide.with(itemView.getContext()).load(dataList.get(position).getHeader_img()).into(onlineImage);

            onlineImageTv.setText(dataList.get(position).getNick_name());
            // Concatenating with "" makes the number text, since setText with an int would be read
            // as a resource id; level 5 shows as "5".
            vipNumTv.setText(dataList.get(position).getLevel()+"");
            agTv.setText(dataList.get(position).getAge()+"");
            bannedTimeTv.setText(dataList.get(position).getUpdate_time());
            // The minutes number is followed by the minute suffix, so 30 shows as "30分钟".
            timeTv.setText(dataList.get(position).getMinute()+"分钟");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at bind time, which is the row's index in the
                    // current dataList.
                    listener.onItemClick(position);
                }
            });
        }
    }
    /**
     * Called on a row tap with that row's index, which the caller can use to find the banned user.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    OnItemClickListener listener;
    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }
}

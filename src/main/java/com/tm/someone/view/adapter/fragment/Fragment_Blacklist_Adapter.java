/*
 * Shows blocked users with avatar, nickname, status and tag, each with a remove control. Tapping
 * remove hands that row's user id to the OnRemoveListener set through setListener. The adapter
 * never drops the row itself, so it stays on screen until setDataList is called with a new list.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.BlackBean;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Blacklist_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BlackBean.DataBean> dataList = new ArrayList<>();
    public void setDataList(List<BlackBean.DataBean> dataList){
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_blacklist_adapter,parent,false);
        return new Fragment_Blacklist_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Blacklist_AdapterHolder)holder).bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    public class Fragment_Blacklist_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView attentionImage;
        TextView nameTv;
        TextView timeTv;
        TextView titleTv;
        TextView removeTv;
        public Fragment_Blacklist_AdapterHolder(View itemView) {
            super(itemView);
            attentionImage = itemView.findViewById(R.id.attention_image);
            nameTv = itemView.findViewById(R.id.name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            titleTv = itemView.findViewById(R.id.title_tv);
            removeTv = itemView.findViewById(R.id.remove_tv);
        }
        void bind(BlackBean.DataBean data){
            Glide.with(itemView.getContext()).load(data.getHeader_img()).into(attentionImage);
            nameTv.setText(data.getNick_name());
            // The status string fills the time view, and the tag fills the title view.
            timeTv.setText(data.getStatus());
            titleTv.setText(data.getTag());
            removeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends only the user id; the row stays until the caller passes a new list to
                    // setDataList.
                    listener.onRemove(data.getUser_id());
                }
            });
        }
    }
    /**
     * Package-private; setListener assigns it, and the remove handler calls it on every tap.
     */
    OnRemoveListener listener;
    public void setListener(OnRemoveListener listener){
        this.listener = listener;
    }
    public interface OnRemoveListener{
        void onRemove(String uid);
    }
}

/*
 * Lists muted users in a RecyclerView. setItems copies the given beans into the adapter's own list
 * and redraws. Each row shows avatar, level, nickname and an end-time label. A tap reports only
 * the row position to the OnItemClickListener registered through setListener, so the caller maps
 * the position back to its own data.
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
import com.tm.someone.bean.ShutupBean;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Shutup_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list; setItems copies into it, so an empty argument clears the rows.
     */
    private List<ShutupBean> items = new ArrayList<>();

    public Fragment_Shutup_Adapter() {
    }

    public void setItems(List<ShutupBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Fragment_Shutup_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_shutup_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Fragment_Shutup_AdapterHolder holder1=(Fragment_Shutup_AdapterHolder)holder;
        // The bean is looked up here and passed in, so bind works on one item and does not read
        // the list itself.
        holder1.bind(items.get(position),position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Fragment_Shutup_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        TextView nickTv,levelTv,endTimeTv;

        public Fragment_Shutup_AdapterHolder(View itemView) {
            super(itemView);
            avatarImage=itemView.findViewById(R.id.online_image);
            nickTv=itemView.findViewById(R.id.online_image_tv);
            levelTv=itemView.findViewById(R.id.vip_num_tv);
            endTimeTv=itemView.findViewById(R.id.ag_tv);
        }

        void bind(ShutupBean bean,final int position){
            Glide.with(itemView.getContext()).load(bean.getHeader_img()).into(avatarImage);
            // Prefixing with "" turns the level and nickname into strings; a null nickname would
            // show as the text "null".
            levelTv.setText(""+bean.getLevel());
            nickTv.setText(""+bean.getNick_name());
            // The end time is shown exactly as the bean returns it, after a fixed label.
            endTimeTv.setText("结束时间:"+bean.getEnd_time());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, not the holder's current
                    // adapter position.
                    listener.onItemClick(position);
                }
            });
        }
    }

    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The single callback the adapter uses for row taps; it receives only the index.
     */
    public  interface OnItemClickListener{
        void onItemClick(int position);
    }
}

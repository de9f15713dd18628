/*
 * Shows a RecyclerView of groups, one row per RoomListBean.DataBean, with the group's first image
 * and name. Tapping a row opens a RongIM group chat for that group. setItems() copies the list and
 * redraws. onBindViewHolder() hands the position to the holder's bind(), which reads the entry
 * back from that list.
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
import com.tm.someone.bean.fragment.RoomListBean;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Family_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned copy that bind() and the row click handler read by position.
     */
    private List<RoomListBean.DataBean> items = new ArrayList<>();

    /**
     * Clears and refills the copy, then redraws every row.
     */
    public void setItems(List<RoomListBean.DataBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_room_adapter, viewGroup, false);
        return new Fragment_Room_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_Room_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Fragment_Room_AdapterHolder extends RecyclerView.ViewHolder {
        TextView nameTv, titleTv, timeTv;
        ImageView attentionImage;

        public Fragment_Room_AdapterHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.name_tv);
            titleTv = view.findViewById(R.id.title_tv);
            timeTv = view.findViewById(R.id.time_tv);
            attentionImage = view.findViewById(R.id.attention_image);

        }

        void bind(final int position) {
            // Loads only the first image in the entry's list, and only when the list is non-empty,
            // so get(0) is never called on an empty list.
            if (items.get(position).getImg().size() > 0) {
                Glide.with(itemView.getContext())
                        .load(items.get(position).getImg().get(0))
                        .into(attentionImage);
            }
            // The row shows the group name from the same entry that the click handler later uses.
            nameTv.setText(items.get(position).getGroup_name());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the group chat with the group id converted to a String by
                    // concatenation, and the group name as the title.
                    RongIM.getInstance().startGroupChat(itemView.getContext(), items.get(position).getGroup_id() + "", items.get(position).getGroup_name());
                }
            });
        }
    }
}

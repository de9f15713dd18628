/*
 * Drives a RecyclerView of chat-room categories, each row an image and a name. The row at
 * selectedPosition is drawn enlarged with larger text. setItems() copies the list and redraws, and
 * onBindViewHolder() passes each entry and its position to the holder's bind(). A row tap reports
 * its position through ItemClickListener.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.Chat_Room_HotBean;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ChatRoom_Hot_H_Adapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives row taps. It must be set before any row is tapped, because bind()'s handler calls
     * it without a null check.
     */
    ItemClickListener itemClickListener;
    /**
     * Index of the row drawn enlarged. It starts at the first row.
     */
    private int selectedPosition = 0;

    private List<Chat_Room_HotBean> items =new ArrayList<>();

    public void setItems(List<Chat_Room_HotBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Fragment_ChatRoom_Hot_H_AdapterHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_chatroom_hot_h_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_ChatRoom_Hot_H_AdapterHolder) viewHolder).bind(items.get(i),i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class Fragment_ChatRoom_Hot_H_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameTv;

        public Fragment_ChatRoom_Hot_H_AdapterHolder(View view) {
            super(view);
            image = view.findViewById(R.id.chat_room_h_image);
            nameTv = view.findViewById(R.id.chat_room_h);
        }

        void bind(Chat_Room_HotBean trendBean, final int position) {
            // the selected entry is shown enlarged
            if (selectedPosition == position) {
                AnimationSet as = new AnimationSet(true);
                // Scales from 1.2 to 1.2 on both axes around the view's center. The image
                // therefore jumps straight to 120%, and fillAfter keeps it there once the 250 ms
                // end.
                ScaleAnimation ca = new ScaleAnimation(1.2f, 1.2f, 1.2f, 1.2f
                        , Animation.RELATIVE_TO_SELF, 0.5f
                        , Animation.RELATIVE_TO_SELF, 0.5f);
                ca.setDuration(250);
                ca.setFillAfter(true);
                as.addAnimation(ca);
                as.setFillAfter(true);
                // Clearing first restarts the animation on a recycled view that may already hold
                // one.
                image.clearAnimation();
                image.startAnimation(as);
                nameTv.setTextSize(16);
            } else {
                // Unselected rows drop any scale left over from an earlier binding, since holders
                // are reused; the text goes back to 13.
                image.clearAnimation();
                nameTv.setTextSize(13);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
            nameTv.setText(""+trendBean.getClassName());
            // getImage() is parsed as an integer and given to Glide, which loads it as a resource
            // id. A non-numeric value throws NumberFormatException.
            Glide.with(itemView.getContext())
                    .load(Integer.valueOf(trendBean.getImage()))
                    .into(image);

        }
    }
}

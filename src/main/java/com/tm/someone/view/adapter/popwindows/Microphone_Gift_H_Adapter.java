/*
 * Shows seat avatars and marks each chosen seat with a gift icon. The icon's visibility follows
 * the static SelectionPopWindow.selections at the same index. A click only reports the position
 * through OnGiftClickListener and does not change selections, so the icon changes only after
 * selections is updated elsewhere and the row is bound again.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.JoinRoomBean;
import com.tm.someone.view.popwindows.SelectionPopWindow;

import java.util.ArrayList;
import java.util.List;

public class Microphone_Gift_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private with no setter, so it is filled directly from the same package. getItemCount
     * returns its size.
     */
    List<JoinRoomBean.WheatBean> wheats = new ArrayList<>();
    /**
     * Package-private with no setter; it must be assigned before any row is tapped.
     */
    OnGiftClickListener listener;
    private int selectedIndex = -1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.microphone_gift_h_adapter, parent, false);
        return new Microphone_Gift_H_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Microphone_Gift_H_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return wheats.size();
    }
    public class Microphone_Gift_H_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView headImage,giftIconIv;
        public Microphone_Gift_H_AdapterHolder(View itemView) {
            super(itemView);
            giftIconIv = itemView.findViewById(R.id.gift_icon_iv);
            headImage = itemView.findViewById(R.id.room_gift_head_image);
        }

        void bind(int position){
            Glide.with(itemView.getContext()).load(wheats.get(position).getHeader_img()).into(headImage);
            // selections is indexed by the same position as wheats, so it must be at least as long
            // as wheats.
            if (SelectionPopWindow.selections.get(position)){
                giftIconIv.setVisibility(View.VISIBLE);
            }else{
                giftIconIv.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check and receives the position
                    // captured at bind time.
                    listener.onGiftClick(position);
                }
            });
        }
    }

    public interface OnGiftClickListener {
        void onGiftClick(int index);
    }
}

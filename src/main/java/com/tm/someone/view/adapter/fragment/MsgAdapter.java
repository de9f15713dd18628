/*
 * Shows six fixed message entry rows, with each position as its own view type that picks its
 * layout. Positions 0 to 3 and 5 use MsgAdapterHolder, whose tap opens a RongIM chat: customer
 * service for position 2 and a private conversation for the others. Position 4 uses
 * MsgAdapterChatHolder, which only starts a spinning animation on its image.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tm.someone.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MsgAdapter() {
    }

    @android.support.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        View view = null;
        // View type equals position: 0 gets the system layout, 1 and 4 share the chat layout, 2
        // and 3 share the server layout, and 5 gets the order layout. Any other type leaves view
        // null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.msg_item_system_adapter, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.msg_item_chat_adapter, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.msg_item_server_adapter, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.msg_item_server_adapter, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.msg_item_chat_adapter, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.msg_item_order_adapter, parent, false);
                break;
            default:
                break;
        }
        // Only type 4 gets the chat holder, which needs item_msg_chat_image in its layout. Type 1
        // inflates the same layout but uses the plain holder.
        if (viewType == 4) {
            return new MsgAdapterChatHolder(view);
        }
        return new MsgAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Testing the position instead of the view type works because getItemViewType returns the
        // position, so position 4 always has the holder built for type 4.
        if (position == 4){
            ((MsgAdapterChatHolder) holder).playRotateAnimation();
        }else {
            ((MsgAdapterHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own type stops holders from being reused across positions, so
        // each cast in onBindViewHolder matches.
        return position;
    }

    public class MsgAdapterHolder extends RecyclerView.ViewHolder {

        public MsgAdapterHolder(View itemView) {
            super(itemView);
        }

        void bind(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 2 starts a customer service chat with a fixed service id, title and
                    // nickname. Every other position that binds here opens a private conversation
                    // with a fixed target id and title.
                    if (position==2){
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                                .nickName("融云")
                                .build();
                        RongIM.getInstance().startCustomerServiceChat(itemView.getContext(), "id", "在线客服", csInfo);
                    }else {
                        RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.PRIVATE, "id", "昵称");
                    }
                }
            });
        }
    }

    public class MsgAdapterChatHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MsgAdapterChatHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_msg_chat_image);
        }


        void playRotateAnimation() {
            image.setVisibility(View.VISIBLE);
            // The linear interpolator makes the spin run at an even speed instead of easing in and
            // out.
            Animation rotateAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.image_rotate_360);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            image.startAnimation(rotateAnimation);
        }
    }
}

/*
 * Shows a list of chat-library messages, each row with one shared avatar and the message's text.
 * setMessages replaces the messages and the avatar together. bind loads that avatar for every row
 * and shows text only for TextMessage content. A tap hands the Message object itself to the
 * listener.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * System notifications, each with the sender's avatar and the message text. A tap hands the
 * message to the listener, which acts on its type.
 */
public class SysListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Message> messages = new ArrayList<>();
    /**
     * One image for all rows, not one per message, and it changes only together with the list.
     */
    private String headerImg;
    /**
     * Must be set before any tap; onClick calls it without a null check.
     */
    MessageListener listener;

    public void setMessages(List<Message> messages, String headerImg) {
        this.messages.clear();
        this.messages.addAll(messages);
        this.headerImg = headerImg;
        notifyDataSetChanged();
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public interface MessageListener {
        /**
         * Called only from a row tap, with the whole Message, so the listener can branch on its
         * content.
         */
        void onMessageReceived(Message message);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SysListAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_msg_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SysListAdapterHolder) holder).bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class SysListAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        ImageView headIv;
        @BindView(R.id.content_tv)
        TextView contentTv;

        public SysListAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Message message) {
            // Every row loads the same headerImg. Messages arrive only through setMessages, so
            // headerImg is set by the time any row binds, though it is null if the caller passed
            // null.
            Glide.with(itemView.getContext()).load(headerImg).into(headIv);
            // Any content that is not a TextMessage shows an empty string, so a recycled row never
            // keeps the text of an earlier message.
            contentTv.setText(message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "");
            // Replaced on each bind, so a recycled row reports the message it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMessageReceived(message);
                }
            });
        }
    }
}

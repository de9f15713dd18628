/*
 * Lists messages as one line of text each, with no clicks and no avatar. onBindViewHolder takes
 * the plain text of TextMessage content, or an empty string for anything else, and passes it to
 * HelpBean.titleOf; the row shows what that returns. The holder only carries the text view.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.fragment.HelpBean;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The assistant's messages: a text's title as the messages tab reads it (HelpBean), else its plain
 * text; messages that are not text show empty.
 */
public class Sys_Help_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Refilled by setMessages, with rows in the order the caller gives.
     */
    private List<Message> messages = new ArrayList<>();

    public void setMessages(List<Message> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the system-message row layout but binds only its content_tv, so the head_iv in
        // that layout stays as inflated.
        return new Sys_Help_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_msg_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);
        // The empty string keeps titleOf's input non-null, so non-text messages still go through
        // it.
        String text = message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "";
        ((Sys_Help_AdapterHolder) holder).contentTv.setText(HelpBean.titleOf(text));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class Sys_Help_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        TextView contentTv;

        public Sys_Help_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

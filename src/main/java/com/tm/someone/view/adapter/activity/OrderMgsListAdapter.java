/*
 * Shows order messages from the messaging library. Each text message's extra and content are
 * parsed as JSON with GsonHelper. The row shows the order kind and its creation date and time. It
 * is then checked against the static OrderMgsListActivity.acceptedOrders list to choose between a
 * taken label and a grab button. Every row shares one avatar, which is given with the messages.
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
import com.tm.someone.bean.activity.MegTextBean;
import com.tm.someone.bean.activity.OrderMsgsBean;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.view.activity.msg.OrderMgsListActivity;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcast order messages. Each text message's extra tells a lightning order ("fast") from a room
 * order, and its content carries the order. An order whose message id is in
 * OrderMgsListActivity.acceptedOrders reads as taken; the others offer a grab button that hands
 * the message to the listener.
 */
public class OrderMgsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy. setMessages clears it and refills it from the caller's list.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * The same image is loaded into every row's avatar, whichever message the row holds.
     */
    private String headerImg;
    /**
     * Must be set before a grab button is tapped, since the click handler calls it with no null
     * check.
     */
    MessageListener listener;

    /**
     * The messages and the avatar are replaced together, and the full redraw applies the new image
     * to every row.
     */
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
        void onMessageReceived(Message message);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderMgsListAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_msg_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OrderMgsListAdapterHolder) holder).bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class OrderMgsListAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        ImageView headIv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.action_tv)
        TextView actionTv;

        public OrderMgsListAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Message message) {
            Glide.with(itemView.getContext()).load(headerImg).into(headIv);
            // Only text messages carry an order; any other row shows nothing to grab.
            if (!(message.getContent() instanceof TextMessage)) {
                contentTv.setText("");
                actionTv.setVisibility(View.GONE);
                return;
            }
            TextMessage text = (TextMessage) message.getContent();
            // Only the order's create_time and the extra's type are read from the parsed beans.
            // create_time must hold digits for the Long.parseLong call below.
            MegTextBean extra = GsonHelper.gson.fromJson(text.getExtra(), MegTextBean.class);
            OrderMsgsBean order = GsonHelper.gson.fromJson(text.getContent(), OrderMsgsBean.class);
            // create_time is in epoch seconds; shown as "yyyy-MM-dd HH:mm".
            long stamp = Long.parseLong(order.getCreate_time()) * 1000;
            // "fast".equals is safe on a null type. Any other type, or none, shows the dispatch
            // label. The date part comes from stampToDate3, followed by the hour and minute joined
            // with a colon.
            contentTv.setText(("fast".equals(extra.getType()) ? "闪电邀约" : "派单") + " " + DateUtil.stampToDate3(stamp)
                    + " " + DateUtil.stampToDateh(stamp) + ":" + DateUtil.stampToDatem(stamp));
            // Made visible again because a recycled row may have been hidden by the non-text
            // branch above.
            actionTv.setVisibility(View.VISIBLE);
            boolean accepted = false;
            // Compares each accepted entry's id with this message's id. The scan has no break, so
            // the result is the same, but every entry is visited.
            for (int i = 0; i < OrderMgsListActivity.acceptedOrders.size(); i++) {
                if (OrderMgsListActivity.acceptedOrders.get(i).getId() == message.getMessageId()) {
                    accepted = true;
                }
            }
            actionTv.setText(accepted ? "已抢单" : "抢单");
            // A taken order gets a null listener, so a recycled row that once offered the grab
            // button stops responding to taps.
            actionTv.setOnClickListener(accepted ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole Message is passed, so the listener can read the order from it and
                    // add the message to acceptedOrders.
                    listener.onMessageReceived(message);
                }
            });
        }
    }
}

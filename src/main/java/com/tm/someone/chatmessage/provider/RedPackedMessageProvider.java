package com.tm.someone.chatmessage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 红包消息内容控制器. A red packet is sent with state 1; the receiver claims it by clicking (the
 * conversation's click listener does that) and the claim goes back as a red packet with state 2.
 */
@ProviderTag(messageContent = RedPackedMessage.class, showReadState = true, showSummaryWithName = true)
public class RedPackedMessageProvider extends IContainerItemProvider.MessageProvider<RedPackedMessage> {

    class ViewHolder {
        TextView stateText;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_red_packed_message, null);
        ViewHolder holder = new ViewHolder();
        holder.stateText = (TextView) view.findViewById(R.id.red_packed_state_tv);
        view.setTag(holder);
        return view;
    }

    /**
     * State 2 reads as claimed, and so does a packet whose message extra is "false" (the
     * conversation writes it once the receiver has claimed it). An unclaimed packet asks the
     * receiver to claim it and tells the sender it waits.
     */
    @Override
    public void bindView(View view, int position, RedPackedMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (content.getState() == 2 || "false".equals(message.getMessage().getExtra())) {
            holder.stateText.setText("红包已领取");
        } else if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            holder.stateText.setText("点击领取");
        } else {
            holder.stateText.setText("等待对方领取");
        }
    }

    @Override
    public Spannable getContentSummary(RedPackedMessage data) {
        return new SpannableString("[心动红包]");
    }

    @Override
    public void onItemClick(View view, int position, RedPackedMessage content, UIMessage message) {
    }
}

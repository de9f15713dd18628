/*
 * Renders an invite message in a conversation. newView inflates the row and caches its two
 * TextViews in a ViewHolder set as the view's tag. bindView, called for each new or reused row,
 * reads the holder back and fills the two lines from the message's invite JSON. getContentSummary
 * gives a fixed text wherever only a summary is shown, and onItemClick does nothing.
 */
package com.tm.someone.chatmessage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.chatmessage.InviteMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀约消息内容控制器. Draws an order invitation from the order JSON its senders build: the skill
 * with its form, and the gift with its count. Clicks are handled by the conversation's click
 * listener.
 */
@ProviderTag(messageContent = InviteMessage.class, showReadState = true, showSummaryWithName = true)
public class InviteMessageProvider extends IContainerItemProvider.MessageProvider<InviteMessage> {

    class ViewHolder {
        TextView skillText;
        TextView giftText;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The layout is inflated with a null parent, so no parent applies its layout params to the
        // root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_message, null);
        ViewHolder holder = new ViewHolder();
        holder.skillText = (TextView) view.findViewById(R.id.invite_skill_tv);
        holder.giftText = (TextView) view.findViewById(R.id.invite_gift_tv);
        // bindView casts this tag back to ViewHolder, so every view it gets must have been built
        // by newView.
        view.setTag(holder);
        return view;
    }

    /**
     * Shows "skill_name[form_name]" and "gift_name x num". Missing or invalid JSON leaves both lines empty.
     */
    @Override
    public void bindView(View view, int position, InviteMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        String json = content.getTt_invite_jsonString();
        try {
            // A null string becomes "", which JSONObject rejects with a JSONException, so the
            // catch clears both lines.
            JSONObject invite = new JSONObject(json == null ? "" : json);
            // optString returns "" for a missing key, so partial JSON still shows;
            // {"skill_name":"A"} gives "A[]" and " x".
            holder.skillText.setText(invite.optString("skill_name") + "[" + invite.optString("form_name") + "]");
            holder.giftText.setText(invite.optString("gift_name") + " x" + invite.optString("num"));
        } catch (JSONException e) {
            // Clearing the lines matters because row views are reused; without it a row would keep
            // the previous invite's text.
            holder.skillText.setText(null);
            holder.giftText.setText(null);
        }
    }

    @Override
    public Spannable getContentSummary(InviteMessage data) {
        return new SpannableString("[邀约消息]");
    }

    @Override
    public void onItemClick(View view, int position, InviteMessage content, UIMessage message) {
    }
}

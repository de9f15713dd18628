/*
 * Draws customer-service rows in the Rong IM conversation list with a custom layout. It adds a
 * preview text and a time to the fields the parent provider fills in. newView builds the holder
 * and stores it as the view's tag. bindView reads the holder back, fills the two extra fields,
 * then calls the parent's bindView. The preview is shortened to the text view's width. When that
 * width is not known yet, the work is posted to run after layout, and a tag on the text view stops
 * a recycled row from showing an older conversation.
 */
package com.tm.someone.view.conversation;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.someone.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.CustomerServiceConversationProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

/**
 * Registers this provider for conversations of the "customer_service" type.
 */
@ConversationProviderTag(
        conversationType = "customer_service",
        portraitPosition = 3
)
public class ServerConversationProvider extends CustomerServiceConversationProvider{
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates without a parent, so the layout parameters set on the layout's root view are
        // not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.msg_item_server_adapter, null);
        // The holder carries the inherited standard fields set below, alongside the two extra
        // preview fields.
        ServerConversationHolder serverConversationHolder = new ServerConversationHolder();
        serverConversationHolder.title= (TextView) view.findViewById(R.id.rc_conversation_title);
        serverConversationHolder.time= (TextView) view.findViewById(R.id.rc_conversation_time);
        serverConversationHolder.content= (TextView) view.findViewById(R.id.rc_conversation_content);
        serverConversationHolder.notificationBlockImage= (ImageView) view.findViewById(R.id.rc_conversation_msg_block);
        serverConversationHolder.readStatus= (ImageView) view.findViewById(R.id.rc_conversation_status);
        serverConversationHolder.serverContent= (TextView) view.findViewById(R.id.server_content_tv);
        serverConversationHolder.serverTime= (TextView) view.findViewById(R.id.server_time_tv);
        // bindView depends on this tag holding a ServerConversationHolder, and casts it back
        // without a check.
        view.setTag(serverConversationHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, UIConversation uiConversation) {
        ServerConversationHolder serverConversationHolder = (ServerConversationHolder) view.getTag();
        // Formats the conversation's last-activity time for the list row using Rong's date helper.
        String formatDate = RongDateUtils.getConversationListFormatDate(uiConversation.getUIConversationTime(), view.getContext());
        serverConversationHolder.serverTime.setText(formatDate);
        // A fresh builder is made for each bind, so a deferred run appends only into its own
        // builder.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Records which conversation this view now shows, so the deferred run below can tell when
        // the row was rebound before it ran.
        serverConversationHolder.serverContent.setTag(R.id.server_content_tv, uiConversation);
        // A width of 60 px or less is taken to mean the view is not laid out yet. For example, a
        // newly inflated row has width 0, so it takes the deferred branch.
        if (serverConversationHolder.serverContent.getWidth()>60){
            // A leading space is added, then the text is cut to fit one line of the view's width
            // in pixels, with an ellipsis at the end.
            CharSequence charSequence = TextUtils.ellipsize(" " + uiConversation.getConversationContent(), serverConversationHolder.serverContent.getPaint(), serverConversationHolder.serverContent.getWidth(), TextUtils.TruncateAt.END);
            SpannableString spannableString = new SpannableString(charSequence);
            // The color span runs from index 0 to 0, since "".length() is 0.
            spannableString.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            // Lets the Rong emoji helper process any emoji in the builder before it is shown.
            AndroidEmoji.ensure(builder);
            serverConversationHolder.serverContent.setText(builder, TextView.BufferType.SPANNABLE);

        }else {
            // Width not measured yet: wait for layout before ellipsizing
            serverConversationHolder.serverContent.post(new Runnable() {
                @Override
                public void run() {
                    // Identity check: if the row was rebound to another conversation before this
                    // run, it stops without writing stale text.
                    if (serverConversationHolder.serverContent.getTag(R.id.server_content_tv) != uiConversation) {
                        return;
                    }
                    // Checks the width again after layout. If it is still 60 px or less, the full
                    // text is shown without being shortened.
                    if (serverConversationHolder.serverContent.getWidth()>60){
                        CharSequence charSequence = TextUtils.ellipsize(" " + uiConversation.getConversationContent(), serverConversationHolder.serverContent.getPaint(), serverConversationHolder.serverContent.getWidth(), TextUtils.TruncateAt.END);
                        SpannableString spannableString = new SpannableString(charSequence);
                        spannableString.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);

                    }else {
                        SpannableString spannableString = new SpannableString(" " + uiConversation.getConversationContent());
                        spannableString.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                    }
                    AndroidEmoji.ensure(builder);
                    serverConversationHolder.serverContent.setText(builder, TextView.BufferType.SPANNABLE);
                }
            });

        }
        // The parent's bindView fills the inherited fields, such as the title, content and status
        // icons.
        super.bindView(view, i, uiConversation);
    }


    /**
     * Subclasses the private-conversation holder so that the tag read by the parent's bindView has
     * the fields it expects.
     */
    public class ServerConversationHolder extends PrivateConversationProvider.ViewHolder{
        TextView serverContent;
        TextView serverTime;
    }
}

package com.tm.someone.chatroom.messageview;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

/**
 * One row of the chat room's message list. Each kind of room message has its own subclass, which
 * inflates its layout into itself and shows a message in bindContent.
 */
public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    /**
     * Shows content on this row. userName is the sender's display name.
     */
    public abstract void bindContent(MessageContent content, String userName);
}

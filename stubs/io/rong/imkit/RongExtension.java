// Stands in for RongCloud IMKit 2.x io.rong.imkit.RongExtension: the conversation's input bar.
// When the layout gives it no views of its own, it makes a text field and a send button that send
// a TextMessage to the conversation its activity was opened for (RongIM.startConversation's URI).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Locale;

public class RongExtension extends LinearLayout {

    public RongExtension(Context context) {
        super(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            return;
        }
        // Only a text field and a send button are built. IMKit's input bar also has voice, emoji
        // and plugin panels.
        final EditText input = new EditText(getContext());
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        addView(send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            Uri uri = getContext() instanceof Activity ? ((Activity) getContext()).getIntent().getData() : null;
            if (text.trim().isEmpty() || uri == null) {
                return;
            }
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
            RongIM.getInstance().sendMessage(type, uri.getQueryParameter("targetId"), TextMessage.obtain(text), text, null,
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                            input.setText(null);
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        }
                    });
        });
    }
}

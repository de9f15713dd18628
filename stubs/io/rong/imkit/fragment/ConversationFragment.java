// Stands in for RongCloud IMKit 2.x io.rong.imkit.fragment.ConversationFragment: the message list
// of the conversation its activity was opened for (the rong://.../conversation/<type>?targetId=
// URI RongIM.startConversation builds), oldest first. Each message is drawn through the message
// template registered for its content type, sent ones at the end side; clicks go to the template
// and to the app's ConversationClickListener.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IMServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the kit's ConversationFragment, which also holds the input bar for writing and sending
 * messages, this stub shows only the message list.
 */
public class ConversationFragment extends Fragment {

    private static final int SHOWN = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UIMessage> messages = new ArrayList<>();
    private final Runnable reload = this::reload;
    private final Runnable onChange = () -> {
        handler.removeCallbacks(reload);
        handler.post(reload);
    };
    private Conversation.ConversationType type;
    private String targetId;
    private ListView list;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getMessage().getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProviderContainerView row = convertView != null ? (ProviderContainerView) convertView : new ProviderContainerView(parent.getContext());
            UIMessage message = getItem(position);
            IContainerItemProvider.MessageProvider<MessageContent> template =
                    RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
            View view;
            if (template != null) {
                view = row.inflate(template);
                template.bindView(view, position, message);
            } else {
                row.removeAllViews();
                view = new TextView(parent.getContext());
                ((TextView) view).setText("[" + message.getContent().getClass().getSimpleName() + "]");
                row.addView(view);
            }
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, sent ? Gravity.END : Gravity.START));
            return row;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
            targetId = uri.getQueryParameter("targetId");
        }
        final Context context = inflater.getContext();
        list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIMessage message = messages.get(position);
            IContainerItemProvider.MessageProvider<MessageContent> template =
                    RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
            RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
            if (listener != null && listener.onMessageClick(context, view, message.getMessage())) {
                return;
            }
            if (template != null) {
                template.onItemClick(view, position, message.getContent(), message);
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
            return listener != null && listener.onMessageLongClick(context, view, messages.get(position).getMessage());
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMServer.get().addObserver(onChange);
        reload();
    }

    @Override
    public void onPause() {
        IMServer.get().removeObserver(onChange);
        super.onPause();
    }

    private void reload() {
        if (type == null) {
            return;
        }
        // Only the latest SHOWN messages are loaded, and older ones are never fetched, whereas the
        // kit's fragment loads earlier history as the user pulls down the list.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, SHOWN, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> history) {
                messages.clear();
                for (Message m : history) {
                    messages.add(new UIMessage(m));
                }
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
                list.setSelection(messages.size() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}

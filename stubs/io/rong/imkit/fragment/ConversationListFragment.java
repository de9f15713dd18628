// Stands in for RongCloud IMKit 2.x io.rong.imkit.fragment.ConversationListFragment: lists the
// connected user's stored conversations of the types its URI names (query parameter names are
// ConversationType.getName()), pinned ones first, then the newest. Each row is drawn through the
// conversation template registered for its type; a click goes to the app's
// ConversationListBehaviorListener and, unless it handles it, opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.IMServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reload = this::onRestoreUI;
    private final Runnable onChange = () -> {
        handler.removeCallbacks(reload);
        handler.post(reload);
    };
    private Uri uri;
    private ConversationListAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        if (adapter == null) {
            adapter = new ConversationListAdapter(context);
        }
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation c = adapter.getItem(position);
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(context, view, c)) {
                RongIM.getInstance().startConversation(context, c.getConversationType(), c.getConversationTargetId(), c.getUIConversationTitle());
            }
        });
        // A long click that no listener takes does nothing in this stub, unlike RongCloud IMKit,
        // which then offers a menu to pin or remove the conversation.
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(context, view, adapter.getItem(position));
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMServer.get().addObserver(onChange);
        onRestoreUI();
    }

    @Override
    public void onPause() {
        IMServer.get().removeObserver(onChange);
        super.onPause();
    }

    /** Reloads the list from the store. */
    public void onRestoreUI() {
        if (adapter == null) {
            return;
        }
        List<UIConversation> shown = new ArrayList<>();
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId != null) {
            for (IMServer.Record record : IMServer.get().conversations(userId)) {
                if (uri == null || uri.getQueryParameter(record.type.getName()) != null) {
                    shown.add(UIConversation.obtain(record));
                }
            }
        }
        Collections.sort(shown, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getUIConversationTime(), a.getUIConversationTime()));
        adapter.clear();
        adapter.addCollection(shown);
        adapter.notifyDataSetChanged();
    }
}

// Stands in for RongCloud IMKit 2.x io.rong.imkit.widget.adapter.ConversationListAdapter: the
// conversation list's rows. A row holds a portrait, the view of the conversation type's template
// (in a ProviderContainerView) and the unread count; the default row is made in code, an app's
// subclass may make its own in newView.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {

    public static class ViewHolder {
        public View layout;
        public View leftImageLayout;
        public View rightImageLayout;
        public View leftUnReadView;
        public View rightUnReadView;
        public AsyncImageView leftImageView;
        public AsyncImageView rightImageView;
        public ProviderContainerView contentView;
        public TextView unReadMsgCount;
        public TextView unReadMsgCountRight;
        public ImageView unReadMsgCountIcon;
        public ImageView unReadMsgCountRightIcon;

        public ViewHolder() {
        }
    }

    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
    }

    public void addCollection(Collection<UIConversation> conversations) {
        items.addAll(conversations);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * The row built here has only a left portrait and a left unread count, so rightImageLayout,
     * rightImageView and the right unread views stay null. A template tagged with portraitPosition
     * 2 therefore shows no portrait and no unread count in this stub, unlike the kit's own row,
     * which has right-side views too.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        ViewHolder holder = new ViewHolder();
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        holder.layout = row;
        holder.leftImageView = new AsyncImageView(context);
        holder.leftImageLayout = holder.leftImageView;
        row.addView(holder.leftImageView, new LinearLayout.LayoutParams(size, size));
        holder.contentView = new ProviderContainerView(context);
        row.addView(holder.contentView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.unReadMsgCount = new TextView(context);
        holder.leftUnReadView = holder.unReadMsgCount;
        row.addView(holder.unReadMsgCount);
        row.setTag(holder);
        return row;
    }

    protected void bindView(View v, int position, final UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        IContainerItemProvider.ConversationProvider<UIConversation> provider =
                RongIM.getInstance().getConversationTemplate(data.getConversationType().getName());
        provider.bindView(holder.contentView.inflate(provider), position, data);

        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        int portrait = tag == null ? 1 : tag.portraitPosition();
        show(holder.leftImageLayout, portrait == 1);
        show(holder.rightImageLayout, portrait == 2);
        AsyncImageView image = portrait == 1 ? holder.leftImageView : portrait == 2 ? holder.rightImageView : null;
        if (image != null) {
            image.setAvatar(data.getIconUrl());
            image.setOnClickListener(view -> {
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                if (listener != null) {
                    listener.onConversationPortraitClick(view.getContext(), data.getConversationType(), data.getConversationTargetId());
                }
            });
        }

        int unread = data.getUnReadMessageCount();
        TextView count = portrait == 2 ? holder.unReadMsgCountRight : holder.unReadMsgCount;
        show(portrait == 2 ? holder.rightUnReadView : holder.leftUnReadView, unread > 0);
        show(portrait == 2 ? holder.leftUnReadView : holder.rightUnReadView, false);
        if (count != null) {
            count.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

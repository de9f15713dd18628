/*
 * Changes the conversation list of the io.rong IM kit to use its own item layout and paint each
 * row's background a fixed dark color. newView builds a holder with the view fields the kit
 * expects from that layout and stores it as the view's tag. bindView reads the tag back, sets the
 * colors, and then leaves the base class to fill in the content. So the layout must contain every
 * id looked up here, and views given to bindView must come from newView.
 */
package com.tm.someone.view.adapter.conversation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.someone.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListItemAdapter extends ConversationListAdapter {

    Context context;
    LayoutInflater inflater;
    public ConversationListItemAdapter(Context context) {
        super(context);
        this.context=context;
        inflater= LayoutInflater.from(this.context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Inflating with a null parent means the layout parameters on the XML root are not applied
        // at this point.
        View result = inflater.inflate(R.layout.rc_item_conversation, null);

        ConversationViewHolder holder = new ConversationViewHolder();
        holder.layout = findViewById(result, R.id.rc_item_conversation);
        holder.leftImageLayout = findViewById(result, R.id.rc_item1);
        holder.rightImageLayout = findViewById(result, R.id.rc_item2);
        holder.leftUnReadView = findViewById(result, R.id.rc_unread_view_left);
        holder.rightUnReadView = findViewById(result, R.id.rc_unread_view_right);
        holder.leftImageView = (AsyncImageView) findViewById(result, R.id.rc_left);
        holder.rightImageView = (AsyncImageView) findViewById(result, R.id.rc_right);
        holder.contentView = (ProviderContainerView) findViewById(result, R.id.rc_content);
        holder.unReadMsgCount = (TextView) findViewById(result, R.id.rc_unread_message);
        holder.unReadMsgCountRight = (TextView) findViewById(result, R.id.rc_unread_message_right);
        holder.unReadMsgCountIcon = (ImageView) findViewById(result, R.id.rc_unread_message_icon);
        holder.unReadMsgCountRightIcon = (ImageView) findViewById(result, R.id.rc_unread_message_icon_right);
        result.setTag(holder);

        return result;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {

        // The tag set in newView is the only link to the row's views, so this cast depends on the
        // view having been built there.
        ConversationViewHolder holder = (ConversationViewHolder)v.getTag();

        holder.layout.setBackgroundColor(Color.parseColor("#081023"));
        holder.contentView.setBackgroundColor(Color.parseColor("#081023"));

        // The base binding runs after the colors are set and fills the row's content into the same
        // holder views.
        super.bindView(v, position, data);
    }

    /**
     * Subclasses the kit's holder only so this adapter can construct one. It adds no fields.
     */
    public class ConversationViewHolder extends ConversationListAdapter.ViewHolder {
        protected ConversationViewHolder() {
            super();
        }


    }
}

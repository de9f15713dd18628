// Stands in for RongCloud IMKit 2.x io.rong.imkit.model.UIConversation: a conversation as the
// conversation list shows it. Its title and portrait come from the conversation template
// (group names from the group info provider), its content from the latest message's template.
package io.rong.imkit.model;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spannable;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private MessageContent messageContent;
    private Spannable conversationContent;
    private long time;
    private int unReadMessageCount;
    private boolean top;

    public static UIConversation obtain(IMServer.Record record) {
        UIConversation c = new UIConversation();
        c.conversationType = record.type;
        c.targetId = record.targetId;
        c.messageContent = record.latest.getContent();
        c.time = record.latest.getSentTime();
        c.unReadMessageCount = record.unread;
        c.top = record.top;
        IContainerItemProvider.ConversationProvider<UIConversation> template =
                RongIM.getInstance().getConversationTemplate(record.type.getName());
        if (record.type == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(record.targetId);
            c.title = group == null ? record.targetId : group.getName();
            c.iconUrl = group == null ? null : group.getPortraitUri();
        } else {
            c.title = template.getTitle(record.targetId);
            c.iconUrl = template.getPortraitUri(record.targetId);
        }
        IContainerItemProvider.MessageProvider<MessageContent> messageTemplate =
                RongIM.getInstance().getMessageTemplate(c.messageContent.getClass());
        Spannable summary = messageTemplate == null ? null : messageTemplate.getContentSummary(c.messageContent);
        c.conversationContent = summary == null ? new SpannableString("") : summary;
        return c;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    /** The latest message's summary. */
    public Spannable getConversationContent() {
        return conversationContent;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public boolean isTop() {
        return top;
    }
}

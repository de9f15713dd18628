// Stands in for RongCloud IMKit 2.x io.rong.imkit.RongIM: the kit's entry point. It sends through
// the in-process IMServer (see there and RongIMClient), keeps the templates and providers the
// app registers, and opens conversations in the app's ConversationActivity.
package io.rong.imkit;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IMServer;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    /** The app's chat screen: conversations open there, as its manifest entry did for the kit. */
    static final String CONVERSATION_ACTIVITY = "com.tm.someone.view.activity.msg.ConversationActivity";

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** Clicks in the conversation view; returning true means the app handled it. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Clicks in the conversation list; returning true means the app handled it. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface OnSendMessageListener {
        /** Called before sending; the message returned is sent, null sends nothing. */
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    /**
     * This stub has only UNKNOWN. IMKit's enum also names causes, such as not being in the group
     * or being rejected by a blacklist.
     */
    public enum SentMessageErrorCode {
        UNKNOWN
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final PrivateConversationProvider DEFAULT_CONVERSATION_TEMPLATE = new PrivateConversationProvider();

    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static GroupInfoProvider groupInfoProvider;
    private static ConversationListBehaviorListener conversationListBehaviorListener;

    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> messageTemplates = new HashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider<UIConversation>> conversationTemplates = new HashMap<>();
    private ConversationClickListener conversationClickListener;
    private OnSendMessageListener sendMessageListener;
    private boolean attachUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context appContext) {
        // Only the default text and image templates are registered here. IMKit's init also reads
        // the app key from the manifest and starts the IM library; none of that happens in this
        // stub.
        INSTANCE.registerMessageTemplate(new TextMessageItemProvider());
        INSTANCE.registerMessageTemplate(new ImageMessageItemProvider());
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        IMServer.get().registerType(type);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /** cache: keep what the provider answers, so it is asked once per user. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUserInfo = cache;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
        // The cache flag is ignored: nothing from the provider's answers is kept. IMKit keeps
        // group info when cache is true.
        groupInfoProvider = provider;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static boolean isCacheUserInfo() {
        return cacheUserInfo;
    }

    public static GroupInfoProvider getGroupInfoProvider() {
        return groupInfoProvider;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        messageTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    @SuppressWarnings("unchecked")
    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider<? extends UIConversation> provider) {
        conversationTemplates.put(provider.getClass().getAnnotation(ConversationProviderTag.class).conversationType(),
                (IContainerItemProvider.ConversationProvider<UIConversation>) provider);
    }

    /** The template registered for this content type, or null. */
    @SuppressWarnings("unchecked")
    public <T extends MessageContent> IContainerItemProvider.MessageProvider<T> getMessageTemplate(Class<?> contentType) {
        return (IContainerItemProvider.MessageProvider<T>) messageTemplates.get(contentType);
    }

    /** The template registered for this type (ConversationType.getName()), else the private one. */
    public IContainerItemProvider.ConversationProvider<UIConversation> getConversationTemplate(String type) {
        IContainerItemProvider.ConversationProvider<UIConversation> provider = conversationTemplates.get(type);
        return provider != null ? provider : DEFAULT_CONVERSATION_TEMPLATE;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** Attach the connected user's info to each message sent. */
    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    /** Read receipts: no other client sends them here, so the list is not kept. */
    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
    }

    public void startConversation(Context from, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + from.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setComponent(new ComponentName(from.getPackageName(), CONVERSATION_ACTIVITY));
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public void startGroupChat(Context from, String groupId, String title) {
        startConversation(from, Conversation.ConversationType.GROUP, groupId, title);
    }

    /** No agent answers here: the chat opens and keeps what the user sends. */
    public void startCustomerServiceChat(Context from, String customerServiceId, String title, CSCustomServiceInfo info) {
        startConversation(from, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** pushContent/pushData feed offline push notifications, which no push service delivers here. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        send(message, callback);
    }

    /** No file server can be had: the picture is sent with its local URIs. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        send(Message.obtain(targetId, type, content), callback == null ? null : new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                callback.onAttached(m);
                // Progress jumps straight to 100. IMKit reports upload progress step by step while
                // the picture goes to its file server.
                callback.onProgress(m, 100);
            }

            @Override
            public void onSuccess(Message m) {
                callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                callback.onError(m, errorCode);
            }
        });
    }

    /** callback may be null. */
    private void send(Message message, final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = sendMessageListener;
        final Message toSend = listener == null ? message : listener.onSend(message);
        if (toSend == null) {
            return;
        }
        final String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId == null) {
            post(() -> {
                if (callback != null) {
                    callback.onError(toSend, RongIMClient.ErrorCode.IPC_DISCONNECT);
                }
                if (listener != null) {
                    listener.onSent(toSend, SentMessageErrorCode.UNKNOWN);
                }
            });
            return;
        }
        if (attachUserInfo) {
            toSend.getContent().setUserInfo(RongUserInfoManager.getInstance().getUserInfo(userId));
        }
        IMServer.get().deliver(userId, toSend);
        // onAttached and onSuccess come together in one posted task, after the in-process
        // delivery. IMKit reports onAttached once the message is stored, and onSuccess later, when
        // the server accepts it.
        post(() -> {
            if (callback != null) {
                callback.onAttached(toSend);
                callback.onSuccess(toSend);
            }
            if (listener != null) {
                listener.onSent(toSend, null);
            }
        });
    }

    private static void post(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          final RongIMClient.ResultCallback<Boolean> callback) {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId != null) {
            IMServer.get().clearUnread(userId, type, targetId);
        }
        report(userId == null ? RongIMClient.ErrorCode.IPC_DISCONNECT : null, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                     final RongIMClient.ResultCallback<Boolean> callback) {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId != null) {
            IMServer.get().setTop(userId, type, targetId, top);
        }
        report(userId == null ? RongIMClient.ErrorCode.IPC_DISCONNECT : null, callback);
    }

    public void setMessageExtra(int messageId, String extra, final RongIMClient.ResultCallback<Boolean> callback) {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        Message message = userId == null ? null : IMServer.get().find(userId, messageId);
        if (message != null) {
            message.setExtra(extra);
        }
        report(userId == null ? RongIMClient.ErrorCode.IPC_DISCONNECT
                : message == null ? RongIMClient.ErrorCode.PARAMETER_ERROR : null, callback);
    }

    /** error: null when done. */
    private static void report(final RongIMClient.ErrorCode error, final RongIMClient.ResultCallback<Boolean> callback) {
        if (callback != null) {
            post(() -> {
                if (error == null) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(error);
                }
            });
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        IMServer.get().changed();
    }
}

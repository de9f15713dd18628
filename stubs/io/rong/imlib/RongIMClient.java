// Stands in for RongCloud IMLib 2.x io.rong.imlib.RongIMClient: the client's connection to the IM
// server, which IMServer stands in for. connect(token) connects the user the token names: the
// token's first 8 characters are the user id, the rule the app reads its own id from the stored
// token by; a shorter token is refused (onTokenIncorrect). The backend stand-in issues tokens so.
// Callbacks run on the main thread; the receive listener runs on the connection's own thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RongIMClient {

    public enum ErrorCode {
        /** Not connected. */
        IPC_DISCONNECT,
        PARAMETER_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onProgress(Message message, int progress);

        public abstract void onSuccess(Message message);
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages still follow this one. */
        boolean onReceived(Message message, int left);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUserIdList);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static volatile OnReceiveMessageListener receiveListener;
    private static Handler mainHandler;

    private final ExecutorService connection = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-connection");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    static synchronized void post(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    public static void connect(final String token, final ConnectCallback callback) {
        final boolean incorrect = token == null || token.length() < 8;
        final String userId = incorrect ? null : token.substring(0, 8);
        if (!incorrect) {
            INSTANCE.currentUserId = userId;
        }
        if (callback != null) {
            post(() -> {
                if (incorrect) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(userId);
                }
            });
        }
    }

    /** The connected user's id, or null. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Nothing to keep: no other client here sends read receipts. */
    public static void setReadReceiptListener(ReadReceiptListener listener) {
    }

    /** Hands a message the server delivered to recipientId to the receive listener, if that user is connected. */
    void received(String recipientId, final Message message) {
        final OnReceiveMessageListener listener = receiveListener;
        if (listener != null && recipientId.equals(currentUserId)) {
            connection.execute(() -> listener.onReceived(message, 0));
        }
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   final ResultCallback<List<Message>> callback) {
        final String userId = currentUserId;
        if (userId == null) {
            post(() -> callback.onError(ErrorCode.IPC_DISCONNECT));
            return;
        }
        final List<Message> messages = IMServer.get().history(userId, type, targetId, oldestMessageId, count);
        post(() -> callback.onSuccess(messages));
    }

    /** Nothing to do: no other client here shows that the user is typing. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }
}

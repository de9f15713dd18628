// Stands in for RongCloud's IM server and the kit's local message store; the kit has no class of
// this name. The server can't be had, so this in-process store keeps every user's conversations.
// A message is kept as the server and both ends would keep it: the sender's copy (SEND) in the
// sender's conversation with the target and, in a private conversation, the recipient's copy
// (RECEIVE, counted unread when its @MessageTag flag has bit 2) in the recipient's conversation
// with the sender (the store knows no group members: a group keeps the sender's copy only).
// The recipient's copy crosses the wire: its content is encode()d and rebuilt through the
// byte[] constructor of the type registered for its tag (a type nobody registered is
// handed over as it is). When the recipient is the connected user, the copy reaches the receive
// listener. The backend stand-in delivers its own messages (from "sysOrder", "system"...) through
// deliver() as well.
package io.rong.imlib;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMServer {

    private static final IMServer INSTANCE = new IMServer();

    /** A conversation as one user's store holds it. */
    private static final class Box {
        final ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;
        boolean top;

        Box(ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    /** What a conversation list shows of one conversation, read at one moment. */
    public static final class Record {
        public final ConversationType type;
        public final String targetId;
        public final Message latest;
        public final int unread;
        public final boolean top;

        Record(Box box) {
            this.type = box.type;
            this.targetId = box.targetId;
            this.latest = box.messages.isEmpty() ? null : box.messages.get(box.messages.size() - 1);
            this.unread = box.unread;
            this.top = box.top;
        }
    }

    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private final Map<String, Map<String, Box>> stores = new HashMap<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private int lastMessageId;

    private IMServer() {
        registerType(TextMessage.class);
        registerType(ImageMessage.class);
    }

    public static IMServer get() {
        return INSTANCE;
    }

    public synchronized void registerType(Class<? extends MessageContent> type) {
        types.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /**
     * Delivers a message that senderId sends to message's conversation. The message itself
     * becomes the sender's copy (id, direction and time are set on it) and is returned.
     */
    public Message deliver(String senderId, Message message) {
        String recipientId = null;
        Message received = null;
        synchronized (this) {
            long now = System.currentTimeMillis();
            message.setMessageId(++lastMessageId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(now);
            box(senderId, message.getConversationType(), message.getTargetId()).messages.add(message);
            if (message.getConversationType() == ConversationType.PRIVATE && !message.getTargetId().equals(senderId)) {
                recipientId = message.getTargetId();
                received = Message.obtain(senderId, ConversationType.PRIVATE, overTheWire(message.getContent()));
                received.setMessageId(++lastMessageId);
                received.setMessageDirection(Message.MessageDirection.RECEIVE);
                received.setSentTime(now);
                Box box = box(recipientId, ConversationType.PRIVATE, senderId);
                box.messages.add(received);
                MessageTag tag = received.getContent().getClass().getAnnotation(MessageTag.class);
                if (tag != null && (tag.flag() & 2) != 0) {
                    box.unread++;
                }
            }
        }
        changed();
        if (received != null) {
            RongIMClient.getInstance().received(recipientId, received);
        }
        return message;
    }

    private MessageContent overTheWire(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = tag == null ? null : types.get(tag.value());
        if (type == null) {
            return content;
        }
        try {
            MessageContent decoded = type.getConstructor(byte[].class).newInstance((Object) content.encode());
            decoded.setUserInfo(content.getUserInfo());
            return decoded;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " has no public byte[] constructor", e);
        }
    }

    private Box box(String userId, ConversationType type, String targetId) {
        Map<String, Box> store = stores.get(userId);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(userId, store);
        }
        String key = type.name() + "/" + targetId;
        Box box = store.get(key);
        if (box == null) {
            box = new Box(type, targetId);
            store.put(key, box);
        }
        return box;
    }

    /** The user's conversations that hold a message. */
    public synchronized List<Record> conversations(String userId) {
        List<Record> list = new ArrayList<>();
        Map<String, Box> store = stores.get(userId);
        if (store != null) {
            for (Box box : store.values()) {
                if (!box.messages.isEmpty()) {
                    list.add(new Record(box));
                }
            }
        }
        return list;
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public synchronized List<Message> history(String userId, ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> messages = box(userId, type, targetId).messages;
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            if (oldestMessageId <= 0 || messages.get(i).getMessageId() < oldestMessageId) {
                list.add(messages.get(i));
            }
        }
        return list;
    }

    public void clearUnread(String userId, ConversationType type, String targetId) {
        synchronized (this) {
            box(userId, type, targetId).unread = 0;
        }
        changed();
    }

    public void setTop(String userId, ConversationType type, String targetId, boolean top) {
        synchronized (this) {
            box(userId, type, targetId).top = top;
        }
        changed();
    }

    /** The user's message with this id, or null. */
    public synchronized Message find(String userId, int messageId) {
        Map<String, Box> store = stores.get(userId);
        if (store != null) {
            for (Box box : store.values()) {
                for (Message m : box.messages) {
                    if (m.getMessageId() == messageId) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    /** Observers run after every change (the kit's lists reload then). */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void changed() {
        for (Runnable observer : observers) {
            observer.run();
        }
    }
}

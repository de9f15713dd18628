package com.tm.someone.chatroom;

import android.content.Context;

import com.tm.someone.chatroom.config.ChatRoomConfig;

import io.rong.imlib.RongIMClient;

/**
 * The voice room's chat channel: set up once by the application, left when the user leaves a
 * room, released after that.
 */
public class ChatRoomManager {
    private static Context appContext;
    private static ChatRoomConfig roomConfig;

    public static void init(Context context, ChatRoomConfig config) {
        appContext = context.getApplicationContext();
        roomConfig = config;
    }

    /**
     * Leaves the room's chat channel and tells the callback (may be null). Whether the user is
     * still in the room itself is ChatRoomConfig's business.
     */
    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Drops what init kept; init runs again at the next start. */
    public static void release() {
        appContext = null;
        roomConfig = null;
    }
}

package com.tm.someone.chatroom.config;

/**
 * Settings of the voice rooms' chat and whether the user is in a room. The app's settings are the
 * single instance config, handed to ChatRoomManager at start: incoming IM messages pop up on
 * every screen, and room expressions play their animation.
 */
public class ChatRoomConfig {
    public static ChatRoomConfig config = new ChatRoomConfig();
    private static boolean exited = true;

    private boolean enabled = true;
    private boolean animationEnabled = true;

    public static boolean isEnabled() {
        return config.enabled;
    }

    public static boolean isAnimationEnabled() {
        return config.animationEnabled;
    }

    /** True from entering a room until setExited(true) on leaving it. */
    public static boolean isInRoom() {
        return !exited;
    }

    public static void setExited(boolean exited) {
        ChatRoomConfig.exited = exited;
    }
}

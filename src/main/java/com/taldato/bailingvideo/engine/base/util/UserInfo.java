package com.taldato.bailingvideo.engine.base.util;

/**
 * A user in the room. talkType: 0 audio only, 1 video and audio, 2 video only, 3 both off.
 */
public class UserInfo {

    private final String userId;
    private final String userName;
    private final long talkType;
    private final int chatWithCamera;

    public UserInfo(String userId, String userName, long talkType, int chatWithCamera) {
        this.userId = userId;
        this.userName = userName;
        this.talkType = talkType;
        this.chatWithCamera = chatWithCamera;
    }

    public String getUserName() {
        return userName;
    }

    public long getTalkType() {
        return talkType;
    }
}

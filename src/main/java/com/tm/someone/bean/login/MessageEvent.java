package com.tm.someone.bean.login;

/**
 * Posted on EventBus by WXEntryActivity once WeChat sign-in has given the user's profile.
 */
public class MessageEvent {

    public String openid;
    public String nickname;
    /**
     * Full-size avatar address, or "" when the user has none.
     */
    public String avatar;
    /**
     * As WeChat sends it, a String (see WXUserInfo.sex).
     */
    public String sex;

    public MessageEvent(String openid, String nickname, String avatar, String sex) {
        this.openid = openid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
    }
}

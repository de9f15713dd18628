package com.tm.someone.bean.activity;

/**
 * Basic user info (id, nick name, avatar) for chats and message lists.
 */
public class UserInfoBean {

    private String user_id;
    private String nick_name;
    private String header_img;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }
}

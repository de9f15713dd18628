package com.tm.someone.bean;

/**
 * Basic user info looked up for a conversation item.
 */
public class UsersInfoBean {

    private String nick_name;
    private String header_img;

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }
}

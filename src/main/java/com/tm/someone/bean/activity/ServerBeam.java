/*
 * Holds one customer service account's user id and nick name, the same two fields as
 * ServerBean.DataBean.
 */
package com.tm.someone.bean.activity;

/**
 * A customer service account.
 */
public class ServerBeam {

    private String user_id;
    private String nick_name;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }
}

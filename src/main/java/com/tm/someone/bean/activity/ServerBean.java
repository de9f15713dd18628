/*
 * Wraps the customer service answer: a code, a message and a list of accounts, each an id with a
 * nick name; an unset list reads null.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Customer service accounts for an order complaint.
 */
public class ServerBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same fields as ServerBeam but a separate type, so one cannot be passed where the other is
     * expected.
     */
    public static class DataBean {

        private String user_id;
        private String nick_name;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}

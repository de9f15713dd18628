package com.tm.someone.bean.activity;

/**
 * Room check: a locked room (is_lock 1) asks users with power 4 for its password.
 */
public class ConversationCheckBean {

    private int is_lock;
    private String password;
    private int power;

    public int getIs_lock() {
        return is_lock;
    }

    public String getPassword() {
        return password;
    }

    public int getPower() {
        return power;
    }
}

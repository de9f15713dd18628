package com.tm.someone.bean.activity;

/**
 * An order message this user has accepted: id is the RongIM message id, time the order's
 * create_time.
 */
public class BeanOrderMsgCheckBean {

    private int id;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

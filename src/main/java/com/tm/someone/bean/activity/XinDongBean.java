package com.tm.someone.bean.activity;

/**
 * Chat permission with a stranger: price of the first message, the user's coins and the reply
 * state.
 */
public class XinDongBean {

    private String id;
    private String level;
    private String price;
    private String coin;
    private int is_first;
    private int is_give;
    private int is_reply;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getPrice() {
        return price;
    }

    public String getCoin() {
        return coin;
    }

    public int getIs_first() {
        return is_first;
    }

    public int getIs_give() {
        return is_give;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }
}

package com.tm.someone.bean.activity;

/**
 * The extra of a system text message: its type ("fast", "createRoom", "apply", "guard", "band")
 * and its data.
 */
public class MegTextBean {

    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}

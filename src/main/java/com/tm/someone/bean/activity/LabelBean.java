/*
 * Wraps a result code, a message and a plain list of tag strings, all read-only.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Tags a user can pick.
 */
public class LabelBean {

    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}

package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Guard tiers (1 to 3) already held between two users.
 */
public class GuardQBean {

    private int code;
    private List<Integer> data;

    public int getCode() {
        return code;
    }

    public List<Integer> getData() {
        return data;
    }
}

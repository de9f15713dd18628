package com.tm.someone.bean.activity;

/**
 * Login refresh answer: whether the user has paid.
 */
public class refrebean {

    private int is_pay;

    public int getIs_pay() {
        return is_pay;
    }
}

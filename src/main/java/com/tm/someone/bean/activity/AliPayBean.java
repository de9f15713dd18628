package com.tm.someone.bean.activity;

/**
 * Alipay order answer: code 1 means data holds the signed order string handed to PayTask.
 */
public class AliPayBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}

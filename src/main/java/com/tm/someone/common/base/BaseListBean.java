package com.tm.someone.common.base;

import java.util.List;

/**
 * A server reply carrying a list: rows, a result code (1 is success) and a message.
 */
public class BaseListBean<T> {
    private int resCode;
    private String msg;
    private List<T> rows;

    public int getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getRows() {
        return rows;
    }

    public boolean isSuccess() {
        return resCode == 1;
    }
}

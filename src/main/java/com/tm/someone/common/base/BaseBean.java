package com.tm.someone.common.base;

/**
 * The server's reply: a code, a message and the data of type T. Code 1 is success, as the
 * screens that compare getCode() show.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 1;
    }
}

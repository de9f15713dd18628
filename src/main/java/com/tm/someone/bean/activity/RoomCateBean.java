/*
 * Wraps a room-category response: a status code, a message and a list of categories that each hold
 * only a name.
 */
package com.tm.someone.bean.activity;

import java.io.Serializable;
import java.util.List;

/**
 * Room categories.
 */
public class RoomCateBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Returned to the caller as the "bean" extra.
     */
    public static class DataBean implements Serializable {

        /**
         * The only field is a String, so writing this Serializable entry into an extra needs no
         * custom handling; a field added here must be serializable as well.
         */
        private String cate_name;

        public String getCate_name() {
            return cate_name;
        }
    }
}

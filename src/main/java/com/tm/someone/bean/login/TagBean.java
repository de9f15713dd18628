/*
 * Holds a code, a msg and a list of DataBean labels, each of which is only a tag_name string.
 */
package com.tm.someone.bean.login;

import java.io.Serializable;
import java.util.List;

/**
 * Labels a user can pick for the profile.
 */
public class TagBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null when absent, so check it before iterating.
     */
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

    public static class DataBean implements Serializable {
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }
}

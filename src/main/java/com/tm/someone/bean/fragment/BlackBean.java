/*
 * One page of blacklisted users: hasNext tells whether another page exists, and data holds each
 * user's avatar, nick name, status, tag and id.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's blacklist.
 */
public class BlackBean implements Serializable {
    /**
     * False when unset, so a response without this key ends paging.
     */
    private boolean hasNext;
    /**
     * Null when absent rather than empty; check before iterating.
     */
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String header_img;
        private String nick_name;
        private String status;
        private String tag;
        private String user_id;

        public String getHeader_img() {
            return header_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

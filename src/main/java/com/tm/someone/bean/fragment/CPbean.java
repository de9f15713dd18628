/*
 * One page of CP pairs: hasNext signals more pages, and each entry pairs a user's id, avatar and
 * name with the bound guard user's id, avatar and name, plus a type and an end time.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of CP (couple) pairs: a user and the guard user bound to them.
 */
public class CPbean implements Serializable {
    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * End time is kept as text, so any ordering or countdown must parse it first.
         */
        private String end_time;
        private String guard_header_img;
        private String guard_nick_name;
        /**
         * The guard_ fields describe the other side of the pair and run parallel to user_id,
         * header_img and nick_name.
         */
        private String guard_user;
        private String header_img;
        private String nick_name;
        /**
         * An int, so it reads 0 when the key is missing.
         */
        private int type;
        private String user_id;

        public String getEnd_time() {
            return end_time;
        }

        public String getGuard_header_img() {
            return guard_header_img;
        }

        public String getGuard_nick_name() {
            return guard_nick_name;
        }

        public String getGuard_user() {
            return guard_user;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

/*
 * Lists a room's guard pairs without paging. Each entry names a giver by id, avatar, name, level
 * and noble id, and a receiver by id, avatar and name, with a total between them.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * Guard pairs of a room.
 */
public class Guard_ListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String header_img;
        private String level;
        private String nick_name;
        /**
         * An int, so it reads 0 when the key is missing.
         */
        private int noble_id;
        private String to_header_img;
        private String to_nick_name;
        private String to_user;
        /**
         * A double, unlike the text totals in other beans; showing it directly gives "5.0" for 5,
         * so format it first.
         */
        private double total;
        private String user_id;

        public String getHeader_img() {
            return header_img;
        }

        public String getLevel() {
            return level;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public String getTo_header_img() {
            return to_header_img;
        }

        public String getTo_nick_name() {
            return to_nick_name;
        }

        public String getTo_user() {
            return to_user;
        }

        public double getTotal() {
            return total;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

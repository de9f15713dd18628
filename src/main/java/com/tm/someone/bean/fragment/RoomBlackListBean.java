/*
 * One page of users banned in a room: hasNext for paging, and each entry with id, nick name,
 * avatar, age, level, sex, a minute value and an update time.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of users banned in a room.
 */
public class RoomBlackListBean implements Serializable {
    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String age;
        private String header_img;
        private String level;
        /**
         * Kept as text, so any arithmetic must parse it first; unset it reads null.
         */
        private String minute;
        private String nick_name;
        private int sex;
        /**
         * Kept as text, so ordering by time needs parsing first.
         */
        private String update_time;
        private String user_id;

        public String getAge() {
            return age;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getLevel() {
            return level;
        }

        public String getMinute() {
            return minute;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getSex() {
            return sex;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

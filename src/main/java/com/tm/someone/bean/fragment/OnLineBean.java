/*
 * One page of users online in a room: hasNext for paging, and each entry with id, nick name,
 * avatar, age, level, sex and power.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of users online in a room.
 */
public class OnLineBean implements Serializable {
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
        private String nick_name;
        /**
         * An int, so it reads 0 when the key is missing.
         */
        private int power;
        private int sex;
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

        public String getNick_name() {
            return nick_name;
        }

        public int getPower() {
            return power;
        }

        public int getSex() {
            return sex;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

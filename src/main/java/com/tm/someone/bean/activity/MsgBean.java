/*
 * Read-only list of join requests. Each row gives the applicant's id, name, avatar, age and level
 * as text, plus sex and noble id as ints.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Requests to join a family.
 */
public class MsgBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_img;
        private String age;
        /**
         * This is an int, so an unset sex reads as 0.
         */
        private int sex;
        private String level;
        private int noble_id;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public String getLevel() {
            return level;
        }

        public int getNoble_id() {
            return noble_id;
        }
    }
}

/*
 * Holds a ranking page as nested read-only beans. The page carries a hasNext flag and a list of
 * entries. Each entry carries an amount, a level, a noble id and a nested user-info object with
 * name, avatar and sex. Values are exposed only through getters, and nothing here computes or
 * validates.
 */
package com.tm.someone.bean;

import java.util.List;

/**
 * One page of a charm or wealth ranking.
 */
public class CrunBean {

    /**
     * True when a further page can be requested after this one.
     */
    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        /**
         * Kept as a String, so any comparison or sum of totals needs parsing first.
         */
        private String total;
        private String level;
        private int noble_id;
        /**
         * Null when never set, so callers check it before reading the name or avatar.
         */
        private UserInfoBean userInfo;

        public String getUser_id() {
            return user_id;
        }

        public String getTotal() {
            return total;
        }

        public String getLevel() {
            return level;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            private String nick_name;
            private String header_img;
            private int sex;

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_img() {
                return header_img;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}

/*
 * Pairs the VIP plans in rows, each an int id with a price text, with the user's membership in
 * userInfo: header image, nick name, a time text, an is_year int and member_time.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * VIP plans and the user's membership.
 */
public class VipBean implements Serializable {
    private List<RowsBean> rows;
    private UserInfoBean userInfo;

    public List<RowsBean> getRows() {
        return rows;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class RowsBean implements Serializable {
        private int id;
        private String price;

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class UserInfoBean implements Serializable {
        private String header_img;
        /**
         * is_year is a primitive int and reads 0 when absent.
         */
        private int is_year;
        /**
         * End of the membership, in seconds.
         */
        private long member_time;
        private String nick_name;
        private String time;

        public String getHeader_img() {
            return header_img;
        }

        public int getIs_year() {
            return is_year;
        }

        /**
         * Returns seconds, so multiply by 1000 before passing it to an API that takes
         * milliseconds; 86400 becomes 86400000.
         */
        public long getMember_time() {
            return member_time;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getTime() {
            return time;
        }
    }
}

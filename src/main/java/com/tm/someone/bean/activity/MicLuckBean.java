/*
 * Declares only DayBean, a ranking row of name, avatar and total as text. The outer class holds no
 * fields.
 */
package com.tm.someone.bean.activity;

/**
 * Lucky ranking of a room.
 */
public class MicLuckBean {

    public static class DayBean {

        private String nick_name;
        private String header_img;
        private String total;

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getTotal() {
            return total;
        }
    }
}

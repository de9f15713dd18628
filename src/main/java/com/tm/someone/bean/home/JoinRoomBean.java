/*
 * The outer class has no fields of its own. The nested WheatBean carries one seat's state: the
 * occupant's id, nickname and avatar, several int flags, a talk boolean and the end time of a
 * countdown.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;

/**
 * State of a voice room's seats.
 */
public class JoinRoomBean implements Serializable {

    public static class WheatBean implements Serializable {
        private String count;
        /**
         * Time in seconds at which the seat's countdown ends.
         */
        private long down;
        private String extra;
        private String header_img;
        private int is_close;
        private int is_show;
        private String nick_name;
        private String rand_imgName;
        private int show;
        private String showex;
        private int st;
        private int status;
        private boolean talk;
        /**
         * "0" for an empty seat.
         */
        private String user_id;

        public String getCount() {
            return count;
        }

        /**
         * To get the seconds left, subtract the current time in seconds. For example, down 1000
         * and a current time of 940 leave 60 s. A value at or below the current time means the
         * countdown has ended.
         */
        public long getDown() {
            return down;
        }

        public String getExtra() {
            return extra;
        }

        public String getHeader_img() {
            return header_img;
        }

        public int getIs_close() {
            return is_close;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRand_imgName() {
            return rand_imgName;
        }

        public int getShow() {
            return show;
        }

        public String getShowex() {
            return showex;
        }

        public int getSt() {
            return st;
        }

        public int getStatus() {
            return status;
        }

        public boolean isTalk() {
            return talk;
        }

        /**
         * This is a String, so test with "0".equals(getUser_id()); written that way, a null id
         * does not throw.
         */
        public String getUser_id() {
            return user_id;
        }
    }
}

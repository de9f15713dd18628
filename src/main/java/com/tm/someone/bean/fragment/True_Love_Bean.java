/*
 * Lists true-love gifts without paging. Each entry joins a giver (id, avatar, name, level, noble
 * id), a receiver (id, avatar, name), a formatted time and a thumbnail with the room's id, name,
 * lock flag, password and power, so one entry carries what is needed to show the room it belongs
 * to.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * True-love gifts given in rooms.
 */
public class True_Love_Bean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Already formatted text, so it is shown as is rather than parsed.
         */
        private String formatTime;
        private String header_img;
        /**
         * An int flag that reads 0 when the key is missing.
         */
        private int is_lock;
        private String level;
        private String nick_name;
        /**
         * An int, so it reads 0 when the key is missing.
         */
        private int noble_id;
        private String password;
        private int power;
        /**
         * Kept as text, like RoomBean's room_id, so the two can be compared as strings.
         */
        private String room_id;
        private String room_name;
        private String thumbnail;
        private String to_header_img;
        private String to_nick_name;
        /**
         * The to_ fields describe the receiver and run parallel to the giver's user_id, header_img
         * and nick_name.
         */
        private String to_user;
        private String user_id;

        public String getFormatTime() {
            return formatTime;
        }

        public String getHeader_img() {
            return header_img;
        }

        public int getIs_lock() {
            return is_lock;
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

        public String getPassword() {
            return password;
        }

        public int getPower() {
            return power;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getThumbnail() {
            return thumbnail;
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

        public String getUser_id() {
            return user_id;
        }
    }
}

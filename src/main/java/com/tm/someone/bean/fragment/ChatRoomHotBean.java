/*
 * Holds hot chat room entries: id, name, picture, heat, type, lock flag, password and power level.
 * The outer class declares no fields, so DataBean alone carries the data.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;

/**
 * Hot chat rooms.
 */
public class ChatRoomHotBean implements Serializable {

    /**
     * Same fields as RoomBean.DataBean in this package but a separate class, so an entry of one
     * cannot be passed where the other is expected.
     */
    public static class DataBean implements Serializable {
        private String hot;
        private String img;
        /**
         * An int flag that reads 0 when the key is missing.
         */
        private int is_lock;
        private String password;
        private int power;
        private String room_id;
        private String room_name;
        private String type;

        public String getHot() {
            return hot;
        }

        public String getImg() {
            return img;
        }

        public int getIs_lock() {
            return is_lock;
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

        public String getType() {
            return type;
        }
    }
}

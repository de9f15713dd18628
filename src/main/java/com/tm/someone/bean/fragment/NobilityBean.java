/*
 * Lists a room's nobles without paging; each entry holds id, nick name, avatar, noble id, sign and
 * status.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * Nobles of a room.
 */
public class NobilityBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String header_img;
        private String nick_name;
        /**
         * An int, so it reads 0 when the key is missing.
         */
        private int noble_id;
        private String sign;
        /**
         * Kept as text here, unlike the int status in ManageListBean.
         */
        private String status;
        private String user_id;

        public String getHeader_img() {
            return header_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public String getSign() {
            return sign;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

/*
 * One page of friends, follows or fans: hasNext signals another page, and each entry holds avatar,
 * image, nick name, status, tag, id and a room id. room_id alone has a setter, so a screen can
 * mark an entry in place without building a new object.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of friends, follows or fans.
 */
public class FrendBean implements Serializable {
    /**
     * False when unset, so a missing key ends paging.
     */
    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String header_img;
        private String img;
        private String nick_name;
        /**
         * Room the user is in, 0 when none; the family screen sets -1 on its "add" placeholder.
         */
        private int room_id;
        private String status;
        private String tag;
        private String user_id;

        public String getHeader_img() {
            return header_img;
        }

        public String getImg() {
            return img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getRoom_id() {
            return room_id;
        }

        /**
         * Stores the int as given, with no range check, so a marker value survives unchanged.
         */
        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public String getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

/*
 * One page of room managers: hasNext for paging, and each entry with id, nick name, avatar, age,
 * level, sex and status.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of room managers.
 */
public class ManageListBean implements Serializable {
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
        private int sex;
        /**
         * An int here, while other beans keep status as text, so the two cannot be compared
         * directly.
         */
        private int status;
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

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

/*
 * One page of the user's group chats: hasNext for paging, each entry with a group id, a name and a
 * list of member avatars.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's group chats.
 */
public class GroupBean implements Serializable {
    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String group_id;
        private String group_name;
        /**
         * Member avatars; the first one is shown.
         */
        private List<String> img;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        /**
         * Returns the list itself, which may be null or empty, so reading the first avatar needs a
         * null and size check.
         */
        public List<String> getImg() {
            return img;
        }
    }
}

/*
 * Describes an order awaiting evaluation: the order id and time, the other user's nick name and
 * avatar, and a list of tags. Each tag carries a chosen flag and an item number that the client
 * writes, so a tag list can track which tags the user has picked.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * An order waiting for evaluation, with the tags the user can choose.
 */
public class WaitBean {

    private String order_id;
    private String nick_name;
    private String header_img;
    private String order_time;
    private List<TagsBean> tags;

    public String getOrder_id() {
        return order_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getOrder_time() {
        return order_time;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {

        private String tag;
        private String tag_name;
        /**
         * Client-side choice state, false until setChencked is called.
         */
        private boolean chencked;
        private int item;

        public String getTag() {
            return tag;
        }

        public String getTag_name() {
            return tag_name;
        }

        public boolean isChencked() {
            return chencked;
        }

        /**
         * Changes the tag in place, so every list holding this same object sees the new state.
         */
        public void setChencked(boolean chencked) {
            this.chencked = chencked;
        }

        public void setItem(int item) {
            this.item = item;
        }
    }
}

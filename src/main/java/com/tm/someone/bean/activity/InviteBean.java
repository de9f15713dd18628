/*
 * Read-only page of invitations: a hasNext flag and rows. Each row holds an order id, the other
 * user's name and avatar, the skill name, the creation time and an int status. Callers page on
 * hasNext and branch on status.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * One page of received or sent skill invitations (orders).
 */
public class InviteBean {

    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        private String nick_name;
        private String header_img;
        private String skill_name;
        private String create_time;
        /**
         * This is an int, so an unset value reads as 0.
         */
        private int status;

        public String getOrder_id() {
            return order_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }
    }
}

package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Family (group) management data: the group and its members.
 */
public class Family_Bean {

    private GroupBean group;
    private List<RowsBean> rows;

    public GroupBean getGroup() {
        return group;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class GroupBean {

        private String group_name;
        private int has_power;
        private int is_shield;

        public String getGroup_name() {
            return group_name;
        }

        public int getHas_power() {
            return has_power;
        }

        public int getIs_shield() {
            return is_shield;
        }
    }

    /**
     * A member; the screen also adds empty ones as the delete and add tiles.
     */
    public static class RowsBean {

        private String header_img;
        private String nick_name;
        private String user_id;

        public String getHeader_img() {
            return header_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

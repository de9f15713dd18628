/*
 * Holds one page of matches as a hasNext flag and a flat list of DataBean users. Unlike
 * First_ChildBean, the skill fields apply_id, skill_name and voice sit on the row itself rather
 * than in a nested object, and no skill_id is carried.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * One page of search results.
 */
public class Search_Result_Bean implements Serializable {
    /**
     * False when absent, so a page without the flag reads as the last one.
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
        /**
         * An int here, while SettingUserInfo.SkillListBean keeps apply_id as a String.
         */
        private int apply_id;
        private double distance;
        private String header_img;
        private int is_member;
        private int is_real;
        /**
         * A String, so any numeric comparison needs parsing first.
         */
        private String mini_price;
        private String nick_name;
        private int room_id;
        private int sex;
        private String sign;
        private String skill_name;
        private String status;
        private String user_id;
        private String voice;

        public int getApply_id() {
            return apply_id;
        }

        public double getDistance() {
            return distance;
        }

        public String getHeader_img() {
            return header_img;
        }

        public int getIs_member() {
            return is_member;
        }

        public int getIs_real() {
            return is_real;
        }

        public String getMini_price() {
            return mini_price;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getRoom_id() {
            return room_id;
        }

        public int getSex() {
            return sex;
        }

        public String getSign() {
            return sign;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVoice() {
            return voice;
        }
    }
}

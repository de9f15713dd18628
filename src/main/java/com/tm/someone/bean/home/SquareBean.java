/*
 * Holds one page of the square feed: the city it belongs to, a hasNext flag and DataBean rows.
 * Each row combines profile fields (nickname, avatar, sign, custom_sign, level, member and real
 * flags) with one skill's apply_id, skill_name, skill_type, voice and starting price.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the home square.
 */
public class SquareBean implements Serializable {
    /**
     * Set once per page rather than per row, so every row of a page shares this city.
     */
    private String city;
    /**
     * False when absent, which reads as no further page.
     */
    private boolean hasNext;
    private List<DataBean> data;

    public String getCity() {
        return city;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int apply_id;
        private String custom_sign;
        private String explain;
        private String header_img;
        private int is_member;
        private int is_real;
        /**
         * level is a String, so ordering by it as text puts "10" before "9".
         */
        private String level;
        private String mini_price;
        private String nick_name;
        private String sign;
        private String skill_name;
        /**
         * An int that reads 0 when absent.
         */
        private int skill_type;
        private String status;
        private String user_id;
        private String voice;

        public int getApply_id() {
            return apply_id;
        }

        public String getCustom_sign() {
            return custom_sign;
        }

        public String getExplain() {
            return explain;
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

        public String getLevel() {
            return level;
        }

        public String getMini_price() {
            return mini_price;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getSign() {
            return sign;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public int getSkill_type() {
            return skill_type;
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

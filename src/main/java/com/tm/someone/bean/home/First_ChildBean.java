/*
 * Holds one page of users as a hasNext flag plus a list of DataBean rows. Each row is one user,
 * with a nested SkillBean for the skill offered. hasNext reads false when the payload omits it, so
 * such a page looks like the last one.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * One page of users offering a skill.
 */
public class First_ChildBean implements Serializable {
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
         * A double as received; no unit or rounding is applied here.
         */
        private double distance;
        private String header_img;
        private int is_member;
        private int is_real;
        /**
         * Kept as a String, so any numeric use needs parsing by the caller.
         */
        private String mini_price;
        private String nick_name;
        private int room_id;
        private int sex;
        private String sign;
        /**
         * Null when the row carries no skill object, so check getSkill() before reading apply_id,
         * skill_name or voice.
         */
        private SkillBean skill;
        /**
         * skill_id is an int here, while CateBean.DataBean keeps skill_id as a String, so
         * comparing the two needs a conversion.
         */
        private int skill_id;
        private String status;
        private String user_id;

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

        /**
         * room_id is an int here, while SettingUserInfo.RoomListBean keeps it as a String.
         */
        public int getRoom_id() {
            return room_id;
        }

        public int getSex() {
            return sex;
        }

        public String getSign() {
            return sign;
        }

        public SkillBean getSkill() {
            return skill;
        }

        public int getSkill_id() {
            return skill_id;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public static class SkillBean implements Serializable {
            private int apply_id;
            private String skill_name;
            private String voice;

            public int getApply_id() {
                return apply_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public String getVoice() {
                return voice;
            }
        }
    }
}

/*
 * The outer class has no fields of its own. The nested DataBean holds one comment: its text, a
 * preformatted time string, a gift name, the author's avatar, nickname and id, a num string and a
 * float score.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;

/**
 * Comments on a skill.
 */
public class Detail_Bean implements Serializable {

    public static class DataBean implements Serializable {
        private String content;
        private String formatTime;
        private String gift_name;
        private String header_img;
        private String nick_name;
        private String num;
        /**
         * Float, unlike num, which stays a String; an absent score reads 0.0f.
         */
        private float score;
        private String user_id;

        public String getContent() {
            return content;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getNum() {
            return num;
        }

        public float getScore() {
            return score;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

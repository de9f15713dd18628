/*
 * Read-only page of lucky records. Each row names a user (id, name, avatar, level, noble id),
 * gives the gift's source in classX, and gives the gift's name, image and count. It also carries a
 * preformatted time.
 */
package com.tm.someone.bean.activity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Lucky list: who got which gift from eggs and boxes.
 */
public class LuckBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_img;
        private String level;
        private int noble_id;
        /**
         * class is a Java keyword, so this annotation tells Gson to map the JSON key "class" to
         * classX.
         */
        @SerializedName("class")
        /** Where it came from: 1 egg, 4 copper, 5 silver, 6 gold box. */
        private int classX;
        private String name;
        private String img;
        private String num;
        /**
         * The time arrives already formatted for display, so nothing here parses it.
         */
        private String format_time;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getLevel() {
            return level;
        }

        public int getNoble_id() {
            return noble_id;
        }

        /**
         * Returns 0 when the key was missing, which is none of the listed sources.
         */
        public int getClassX() {
            return classX;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }

        public String getFormat_time() {
            return format_time;
        }
    }
}

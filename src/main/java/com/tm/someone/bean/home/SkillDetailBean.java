/*
 * Holds one user's skill page: profile fields, a starting price, the chosen form and grade, a
 * media list of Items and an is_follow flag. is_follow is the only field with a setter. So it can
 * change in place after loading, while every other value stays as received.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one user's skill.
 */
public class SkillDetailBean implements Serializable {
    private String age;
    private String explain;
    private String header_img;
    private String img;
    private int is_follow;
    private List<Items> items;
    private String mini_price;
    private String my_form_id;
    private String my_grade;
    private String nick_name;
    private int sex;
    private String skill_name;
    private String status;
    private int type;
    private String user_id;
    private String voice;

    public String getAge() {
        return age;
    }

    public String getExplain() {
        return explain;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getImg() {
        return img;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * Changes this instance only. A copy made through serialization, for example one passed in an
     * Intent, keeps the old value.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Null when absent; otherwise entries keep the order in which they were filled.
     */
    public List<Items> getItems() {
        return items;
    }

    public String getMini_price() {
        return mini_price;
    }

    public String getMy_form_id() {
        return my_form_id;
    }

    public String getMy_grade() {
        return my_grade;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVoice() {
        return voice;
    }

    public static class Items implements Serializable {
        private String img;
        private String src;
        /**
         * "img" or "video".
         */
        private String type;

        public String getImg() {
            return img;
        }

        public String getSrc() {
            return src;
        }

        /**
         * Compare with "video".equals(getType()) so that a null type does not throw.
         */
        public String getType() {
            return type;
        }
    }
}

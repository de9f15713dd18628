/*
 * Holds three lists, fun, game and my, each of its own nested type. The three types have identical
 * fields (img, skill_id, skill_name) but are distinct classes, so an entry cannot be moved from
 * one list to another without copying it. Code that treats them alike must handle each type
 * separately.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * Skills by kind (games, fun) and the ones the user already has.
 */
public class Qualification_Self_Bean implements Serializable {
    private List<FunBean> fun;
    private List<GameBean> game;
    private List<MyBean> my;

    public List<FunBean> getFun() {
        return fun;
    }

    public List<GameBean> getGame() {
        return game;
    }

    public List<MyBean> getMy() {
        return my;
    }

    public static class FunBean implements Serializable {
        private String img;
        /**
         * skill_id is an int here while QualificationBean keeps it as a String, so matching
         * entries across the two needs a conversion.
         */
        private int skill_id;
        private String skill_name;

        public String getImg() {
            return img;
        }

        public int getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }
    }

    public static class GameBean implements Serializable {
        private String img;
        private int skill_id;
        private String skill_name;

        public String getImg() {
            return img;
        }

        public int getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }
    }

    public static class MyBean implements Serializable {
        private String img;
        private int skill_id;
        private String skill_name;

        public String getImg() {
            return img;
        }

        public int getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }
    }
}

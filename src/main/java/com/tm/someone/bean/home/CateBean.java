/*
 * Holds a response of code, msg and a list of DataBean categories. Each category gives an image
 * address, a skill_id and a skill_name as Strings, and an int type. The class has no setters or
 * constructor, so values arrive only through reflective filling such as JSON parsing, or through
 * Java deserialization.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Skill categories.
 */
public class CateBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null when the payload omits data, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String img;
        private String skill_id;
        private String skill_name;
        private int type;

        public String getImg() {
            return img;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public int getType() {
            return type;
        }
    }
}

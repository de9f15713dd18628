/*
 * Unlike the other beans, it carries the answer's own code and msg beside the data list, so a
 * caller can check code before reading data. Each entry holds a skill id, a name, an image and an
 * is_use int.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * The user's skill qualifications.
 */
public class QualificationBean implements Serializable {
    private int code;
    private String msg;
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
        private String skill_id;
        private String skill_name;
        private String img;
        /**
         * is_use is a primitive int, so it reads 0 when absent.
         */
        private int is_use;

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getImg() {
            return img;
        }

        public int getIs_use() {
            return is_use;
        }
    }
}

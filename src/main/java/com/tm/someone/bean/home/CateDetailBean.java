/*
 * Holds one category's detail as read-only fields: FormBean entries (form_id, form_name), TagsBean
 * entries (tag, tag_name), grades as plain strings, and the scalars skill_name, spec, is_fast and
 * type. Missing lists read as null and missing ints as 0, so a type absent from the payload never
 * counts as 1.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one skill category: its service forms, grades and style tags.
 */
public class CateDetailBean implements Serializable {
    private List<FormBean> form;
    private List<String> grade;
    private int is_fast;
    private String skill_name;
    private String spec;
    private List<TagsBean> tags;
    /**
     * 1 hides the offline forms ("线下") from the form list.
     */
    private int type;

    /**
     * Returns this list itself, not a copy, so removing forms from the result changes this bean.
     */
    public List<FormBean> getForm() {
        return form;
    }

    public List<String> getGrade() {
        return grade;
    }

    public int getIs_fast() {
        return is_fast;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getSpec() {
        return spec;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public static class FormBean implements Serializable {
        private String form_id;
        private String form_name;

        public String getForm_id() {
            return form_id;
        }

        public String getForm_name() {
            return form_name;
        }
    }

    public static class TagsBean implements Serializable {
        private String tag;
        private String tag_name;

        public String getTag() {
            return tag;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}

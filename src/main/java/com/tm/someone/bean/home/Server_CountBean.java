/*
 * Holds a list of FormsBean entries, each carrying only a form_name. The nested TagsBean pairs a
 * tag_name with a count kept in the String num.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Counts of a skill: its service forms, and its comment tags with their numbers.
 */
public class Server_CountBean implements Serializable {
    /**
     * Null when absent; Server_Style_Adapter.setForms treats null as an empty list.
     */
    private List<FormsBean> forms;

    public List<FormsBean> getForms() {
        return forms;
    }

    public static class FormsBean implements Serializable {
        private String form_name;

        public String getForm_name() {
            return form_name;
        }
    }

    public static class TagsBean implements Serializable {
        private String num;
        private String tag_name;

        public String getNum() {
            return num;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}

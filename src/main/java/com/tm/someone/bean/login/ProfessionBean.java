/*
 * Holds professions as a two-level list. Each DataBean is a named group, and its ItemsBean entries
 * each give an id and a name. Both lists may be null when the payload omits them.
 */
package com.tm.someone.bean.login;

import java.io.Serializable;
import java.util.List;

/**
 * Professions, grouped.
 */
public class ProfessionBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * id is a String, so compare ids with equals.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

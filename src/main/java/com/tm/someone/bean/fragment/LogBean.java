/*
 * One page of room log entries, each a content string and its creation time, with hasNext for
 * paging.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the room log.
 */
public class LogBean implements Serializable {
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
         * Parts are separated by "<tag>".
         */
        private String content;
        private String create_time;

        /**
         * Returns the content unsplit; callers split it on the separator and must check it for
         * null first.
         */
        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}

/*
 * One page of gifts given in a room: hasNext for paging, and entries naming the giver, the
 * receiver, the time and the total.
 */
package com.tm.someone.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * One page of gifts given in a room.
 */
public class GiftListBean implements Serializable {
    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String create_time;
        private String nick_name;
        private String to_user;
        /**
         * Numeric text, the adapter parses it.
         */
        private String total;

        public String getCreate_time() {
            return create_time;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getTo_user() {
            return to_user;
        }

        /**
         * Returns the raw text; a null or non-numeric value reaches the parser unchanged.
         */
        public String getTotal() {
            return total;
        }
    }
}

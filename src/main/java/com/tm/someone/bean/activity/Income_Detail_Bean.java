/*
 * Pairs a page of per-user income rows with a paging flag and a total for the whole searched
 * range. When more pages follow, the total is therefore not just the sum of this page's rows.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * One page of income statistics and the total over the searched range.
 */
public class Income_Detail_Bean {

    private boolean hasNext;
    private String total;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String to_user;
        private String nick_name;
        private String header_img;
        /**
         * Per-user amount, kept as text like the outer total.
         */
        private String total;

        public String getTo_user() {
            return to_user;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getTotal() {
            return total;
        }
    }
}

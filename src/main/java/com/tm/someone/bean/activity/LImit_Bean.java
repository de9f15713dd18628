/*
 * Read-only offer data: an end time in seconds and the list of packages. Each package holds an id,
 * a duration, a price and hammer_give, all as text.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Limited-time offer: when it ends and the packages on sale.
 */
public class LImit_Bean {

    /** Seconds since the epoch. */
    private int end_time;
    private List<ConfigBean> config;

    /**
     * Multiply by 1000L before comparing with System.currentTimeMillis(). Multiplying the int by a
     * plain 1000 overflows for any value above 2147483.
     */
    public int getEnd_time() {
        return end_time;
    }

    public List<ConfigBean> getConfig() {
        return config;
    }

    public static class ConfigBean {

        private String id;
        private String time;
        private String price;
        private String hammer_give;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

        public String getHammer_give() {
            return hammer_give;
        }
    }
}

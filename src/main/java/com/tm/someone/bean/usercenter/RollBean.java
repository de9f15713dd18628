/*
 * Holds a list of records, each with a creation time, an amount, a status text, a trade type text
 * and an int type.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * Recharge and withdrawal records.
 */
public class RollBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String create_time;
        /**
         * money is a boxed Double, so it stays null when unset, and unboxing it in arithmetic then
         * throws NullPointerException.
         */
        private Double money;
        private String status;
        private String trade_type;
        private int type;

        public String getCreate_time() {
            return create_time;
        }

        public Double getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public int getType() {
            return type;
        }
    }
}

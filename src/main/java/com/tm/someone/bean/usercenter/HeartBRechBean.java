/*
 * Wraps a list of recharge choices, each a read-only ItemsBean with its price and money, an
 * is_first flag with a first_price, and a text about what is given.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * Heart-coin recharge choices.
 */
public class HeartBRechBean implements Serializable {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Serializable {
        private String first_price;
        private String give_explain;
        /**
         * is_first is a primitive int, so it reads 0 whenever the value never arrives.
         */
        private int is_first;
        private String money;
        private String price;

        public String getFirst_price() {
            return first_price;
        }

        public String getGive_explain() {
            return give_explain;
        }

        public int getIs_first() {
            return is_first;
        }

        public String getMoney() {
            return money;
        }

        public String getPrice() {
            return price;
        }
    }
}

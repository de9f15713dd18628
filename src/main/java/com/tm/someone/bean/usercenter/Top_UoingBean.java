/*
 * Pairs the user's balance, reusing BalanceBean, with the recharge choices in rows; each row has
 * an r_id plus money and price as text.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * Recharge choices and the user's balance.
 */
public class Top_UoingBean implements Serializable {
    /**
     * BalanceBean is Serializable itself, so this object still serializes as a whole.
     */
    private BalanceBean balance;
    private List<RowsBean> rows;

    public BalanceBean getBalance() {
        return balance;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String r_id;
        private String money;
        private String price;

        public String getR_id() {
            return r_id;
        }

        public String getMoney() {
            return money;
        }

        public String getPrice() {
            return price;
        }
    }
}

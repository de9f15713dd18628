/*
 * Three balance values with no setters, so only reflection or deserialization can fill them; any
 * sum or comparison needs them parsed first.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;

/**
 * The user's balances, as numeric text.
 */
public class BalanceBean implements Serializable {
    private String cash;
    private String money;
    private String total;

    public String getCash() {
        return cash;
    }

    public String getMoney() {
        return money;
    }

    public String getTotal() {
        return total;
    }
}

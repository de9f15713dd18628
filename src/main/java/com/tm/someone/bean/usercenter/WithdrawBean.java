package com.tm.someone.bean.usercenter;

import java.io.Serializable;

/**
 * The user's withdrawal accounts.
 */
public class WithdrawBean implements Serializable {
    private AlipayBean alipay;

    public AlipayBean getAlipay() {
        return alipay;
    }

    public static class AlipayBean implements Serializable {
        private String account;
        private String account_id;
        private String status;

        public String getAccount() {
            return account;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getStatus() {
            return status;
        }

        /** Whether the account's review status is the given one ("1" passed, "2" under review). */
        public boolean equals(String status) {
            return status.equals(this.status);
        }
    }

    public static class CardBean implements Serializable {
        private String account_id;
        private String status;

        /** Whether the card's review status is the given one ("1" passed, "2" under review). */
        public boolean equals(String status) {
            return status.equals(this.status);
        }

        public String getAccount_id() {
            return account_id;
        }
    }
}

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
    }

    public static class CardBean implements Serializable {
        private String account_id;

        public String getAccount_id() {
            return account_id;
        }
    }
}

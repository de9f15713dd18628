/*
 * Holds a list of records, each with a title, a remark, amount text, creation time text and two
 * int codes, coin_type and type, whose values the code does not interpret.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * Income or spending records.
 */
public class Money_Bean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both codes are primitive ints, so each reads 0 when absent.
         */
        private int coin_type;
        private String create_time;
        private String money;
        private String remark;
        private String title;
        private int type;

        public int getCoin_type() {
            return coin_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}

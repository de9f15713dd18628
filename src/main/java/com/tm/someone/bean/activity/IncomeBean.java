/*
 * Declares only the nested DataBean row: payer id, name and avatar, the receiving user, the amount
 * and the time. Each is a String with a getter, and the outer class holds no fields.
 */
package com.tm.someone.bean.activity;

/**
 * Income records; Income_Adapter shows the rows.
 */
public class IncomeBean {

    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_img;
        private String to_user;
        /**
         * The amount is text, so summing rows needs parsing first.
         */
        private String total;
        private String create_time;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getTo_user() {
            return to_user;
        }

        public String getTotal() {
            return total;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}

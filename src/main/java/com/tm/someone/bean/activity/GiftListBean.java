/*
 * Read-only list of private-chat gifts under a result code. Each gift has an id, a name, two
 * images, a price and a held count. Only the count has a setter, so callers can change it locally
 * without a new list.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Gifts that can be sent in a private chat.
 */
public class GiftListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String gift_id;
        private String gift_name;
        private String img;
        private String thumbnail;
        /**
         * The price is text, so parse it before any arithmetic.
         */
        private String price;
        /** How many the user holds; blank or "0" for none. */
        private String num;

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getImg() {
            return img;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        /**
         * Accepts any text. A reader testing for none has to check both forms, for example "" and
         * "0".
         */
        public void setNum(String num) {
            this.num = num;
        }
    }
}

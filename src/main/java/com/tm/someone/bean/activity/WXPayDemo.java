/*
 * Maps a WeChat pay order answer: a code and one data block carrying the payment parameters, each
 * read through a getter.
 */
package com.tm.someone.bean.activity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order answer; data fills the PayReq.
 */
public class WXPayDemo {

    private int code;
    /**
     * Null when the answer has no data block, so check it before reading any parameter.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key "package" is a Java keyword, so this annotation makes Gson fill packageX
         * from it; without the annotation packageX stays null.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Read as an int, so the JSON number must fit in 32 bits.
         */
        private int timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

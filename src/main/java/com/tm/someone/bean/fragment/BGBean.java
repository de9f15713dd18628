package com.tm.someone.bean.fragment;

import java.io.Serializable;

/**
 * Room backgrounds; each entry is one theme picture.
 */
public class BGBean implements Serializable {

    public static class DataBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}

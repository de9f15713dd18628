package com.tm.someone.bean.home;

import com.tm.someone.bean.login.ImgsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Home banners; each entry carries its picture, title and link.
 */
public class BannerBean implements Serializable {
    private int code;
    private String msg;
    private List<ImgsBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ImgsBean> getData() {
        return data;
    }
}

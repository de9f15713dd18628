package com.tm.someone.bean.login;

import java.io.Serializable;

/**
 * A picture: a user's photo (img_id, -1 marks the "add" placeholder), a banner (title, url) or an entry of the big-image viewer (bid 1 marks the picture to open).
 */
public class ImgsBean implements Serializable {
    private int bid;
    private String img;
    private int img_id;
    private String original_img;
    private String title;
    private String url;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

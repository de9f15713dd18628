package com.tm.someone.bean.activity;

/**
 * A VIP image tile.
 */
public class Vip_bean {

    /** Drawable resource id. */
    private int imgid;

    public int getImgid() {
        return imgid;
    }
}

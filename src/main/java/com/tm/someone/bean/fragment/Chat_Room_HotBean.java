package com.tm.someone.bean.fragment;

/**
 * A chat room category shown in the horizontal hot list.
 */
public class Chat_Room_HotBean {
    private String className;
    /**
     * Drawable resource id of the category icon.
     */
    private int image;

    public String getClassName() {
        return className;
    }

    public int getImage() {
        return image;
    }
}

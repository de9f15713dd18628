/*
 * Mutable help entry that pairs a title and content with a drawable id. All three have setters, so
 * entries can be built in code.
 */
package com.tm.someone.bean.activity;

/**
 * A help entry of Help_Activity.
 */
public class HeleBean {

    private String title;
    private String content;
    /** Drawable resource id. */
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns 0 when never set, and 0 is not a valid Android resource id.
     */
    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}

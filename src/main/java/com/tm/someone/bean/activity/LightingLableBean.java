package com.tm.someone.bean.activity;

/**
 * A selectable tag of the lightning order filter, copied from a CateDetailBean tag.
 */
public class LightingLableBean {

    private String tag;
    private String tag_name;
    private boolean check;
    private int position;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

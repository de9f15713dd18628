/*
 * Holds the fields of a newly created order: its id, image, spec, skill name and image, form name,
 * score, gift name and thumbnail. All are Strings reachable only through getters.
 */
package com.tm.someone.bean.activity;

/**
 * A created order, copied into the invite message sent to the other side.
 */
public class Createbean {

    private String order_id;
    private String img;
    private String spec;
    private String skill_name;
    private String skill_img;
    private String form_name;
    /**
     * The score is text, so numeric use needs parsing.
     */
    private String score;
    private String gift_name;
    private String thumbnail;

    public String getOrder_id() {
        return order_id;
    }

    public String getImg() {
        return img;
    }

    public String getSpec() {
        return spec;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getSkill_img() {
        return skill_img;
    }

    public String getForm_name() {
        return form_name;
    }

    public String getScore() {
        return score;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}

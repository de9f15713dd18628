/*
 * Holds a read-only snapshot of one order's detail. It covers both parties, the shown profile
 * fields, order values, the chosen skill and gift, remark, reason and content, and a list of
 * evaluation tags. Every field is a String except status, an int, and tags, a list of single-field
 * tag objects. No method derives anything; callers read the getters and branch on status.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Order detail. status is the order state (0 to 13) that picks the labels and buttons shown; tags
 * are the evaluation tags of a finished order.
 */
public class Decided_Bean {

    private String user_id;
    /**
     * This is the counterpart of user_id in the order.
     */
    private String to_user;
    private String self;
    private String nick_name;
    private String header_img;
    private String level;
    private String order_id;
    /**
     * When never set it stays 0, the same as a real state 0. A missing status therefore cannot be
     * told apart from state 0.
     */
    private int status;
    private String create_time;
    /**
     * Count, price and score are text, so arithmetic on them needs parsing first.
     */
    private String num;
    private String spec;
    private String price;
    private String skill_name;
    private String skill_img;
    private String form_name;
    private String gift_name;
    private String img;
    private String thumbnail;
    private String score;
    private String remark;
    private String reason;
    private String content;
    /**
     * Null rather than empty when never set, so check for null before iterating.
     */
    private List<TagsBean> tags;

    public String getUser_id() {
        return user_id;
    }

    public String getTo_user() {
        return to_user;
    }

    public String getSelf() {
        return self;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getLevel() {
        return level;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNum() {
        return num;
    }

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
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

    public String getGift_name() {
        return gift_name;
    }

    public String getImg() {
        return img;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public String getReason() {
        return reason;
    }

    public String getContent() {
        return content;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * Each tag wraps a single name string.
     */
    public static class TagsBean {

        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }
}

/*
 * Fully mutable holder of one order invitation. It holds the order id, status and cancel values;
 * the sending and accepting users' ids, nicknames and avatars; the skill, form, spec, count and
 * price; and gift, score and note fields. Every field has a setter, and every field except remark,
 * reason and content also has a getter.
 */
package com.tm.someone.bean.message;

/**
 * Order invitation carried as JSON in InviteMessage's tt_invite_jsonString. cus_isReceipt is true
 * on the receiving side.
 */
public class InviteMessagBean {

    /**
     * order_id is a String, so match invitations with equals rather than ==.
     */
    private String order_id;
    /**
     * status is kept as a String, so compare it with equals.
     */
    private String status;
    /**
     * cancel is an int that stays 0 until it is set.
     */
    private int cancel;
    /**
     * Defaults to false, so a bean built without setCus_isReceipt(true) reads as not being on the
     * receiving side.
     */
    private boolean cus_isReceipt;
    /**
     * The sender and the accepter each have an id, a nickname and an avatar. Setting one side
     * leaves the other side null until it is set too.
     */
    private String sendUserId;
    private String sendUserNickName;
    private String sendUserHeadImage;
    private String acceptUserId;
    private String acceptUserNickName;
    private String acceptUserHeadImage;
    private String skill_name;
    private String skill_img;
    private String form_name;
    private String spec;
    /**
     * num and price are Strings, so a total needs numeric parsing: num "2" and price "15.5" give
     * 31.0 only after both are converted.
     */
    private String num;
    private String price;
    /**
     * create_time is a String and is not parsed here, so its format is whatever was set.
     */
    private String create_time;
    /**
     * score is a String here, while Detail_Bean.DataBean keeps score as a float.
     */
    private String score;
    private String gift_name;
    private String img;
    private String thumbnail;
    private String remark;
    private String reason;
    private String content;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public boolean isCus_isReceipt() {
        return cus_isReceipt;
    }

    public void setCus_isReceipt(boolean cus_isReceipt) {
        this.cus_isReceipt = cus_isReceipt;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserNickName() {
        return sendUserNickName;
    }

    public void setSendUserNickName(String sendUserNickName) {
        this.sendUserNickName = sendUserNickName;
    }

    public String getSendUserHeadImage() {
        return sendUserHeadImage;
    }

    public void setSendUserHeadImage(String sendUserHeadImage) {
        this.sendUserHeadImage = sendUserHeadImage;
    }

    public String getAcceptUserId() {
        return acceptUserId;
    }

    public void setAcceptUserId(String acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public String getAcceptUserNickName() {
        return acceptUserNickName;
    }

    public void setAcceptUserNickName(String acceptUserNickName) {
        this.acceptUserNickName = acceptUserNickName;
    }

    public String getAcceptUserHeadImage() {
        return acceptUserHeadImage;
    }

    public void setAcceptUserHeadImage(String acceptUserHeadImage) {
        this.acceptUserHeadImage = acceptUserHeadImage;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }

    public String getSkill_img() {
        return skill_img;
    }

    public void setSkill_img(String skill_img) {
        this.skill_img = skill_img;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds one gift event as Strings with getters and setters: which gift, its two images, count and
 * price, the room, and the sending and receiving users' id, nickname and head image.
 * GiftMessageProvider builds it by parsing a message's gift JSON with Gson. Gson maps JSON keys to
 * fields by name by default, so renaming a field such as gift_id or sendUserId can change which
 * key fills it. Nothing here parses num or price, so a count of 3 is held as the text "3" and
 * shown as stored. Two boolean flags are kept alongside the data.
 */
package com.tm.someone.bean.message;

import java.io.Serializable;

public class GiftMessageBean implements Serializable {

    /**
     * 礼物id
     */
    private String gift_id;
    /**
     * 礼物名称
     */
    private String gift_name;
    /**
     * 大礼物图片
     */
    private String img;
    /**
     * 小礼物图片
     */
    private String thumbnail;
    /**
     * 该礼物数量
     */
    private String num;
    /**
     * 该礼物价格
     */
    private String price;
    /**
     * 房间号
     */
    private String room_id;
    /**
     * 送礼物人的id
     */
    private String sendUserId;
    /**
     * 送礼物人的昵称
     */
    private String sendUserNickName;
    /**
     * 送礼物人的头像
     */
    private String sendUserHeadImage;
    /**
     * 收礼物人的id
     */
    private String acceptUserId;
    /**
     * 收礼物人的昵称
     */
    private String acceptUserNickName;
    /**
     * 收礼物人的头像
     */
    private String acceptUserHeadImage;

    /**
     * Defaults to false; this class only stores and returns it and does not tie it to any other
     * field.
     */
    private boolean shouldInsertToMessage;

    /**
     * Defaults to false, like shouldInsertToMessage, and is independent of it; both can be true at
     * once.
     */
    private boolean shouldShowGift;

    public boolean isShouldShowGift() {
        return shouldShowGift;
    }

    public void setShouldShowGift(boolean shouldShowGift) {
        this.shouldShowGift = shouldShowGift;
    }

    public String getGift_id() {
        return gift_id;
    }

    /**
     * renderGift and buildSummary display this name as is, e.g. a name of Rose gives the summary
     * [Rose].
     */
    public String getGift_name() {
        return gift_name;
    }

    public String getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPrice() {
        return price;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserNickName() {
        return sendUserNickName;
    }

    public String getSendUserHeadImage() {
        return sendUserHeadImage;
    }

    public String getAcceptUserId() {
        return acceptUserId;
    }

    public String getAcceptUserNickName() {
        return acceptUserNickName;
    }

    public String getAcceptUserHeadImage() {
        return acceptUserHeadImage;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean isShouldInsertToMessage() {
        return shouldInsertToMessage;
    }

    public void setShouldInsertToMessage(boolean shouldInsertToMessage) {
        this.shouldInsertToMessage = shouldInsertToMessage;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserNickName(String sendUserNickName) {
        this.sendUserNickName = sendUserNickName;
    }

    public void setSendUserHeadImage(String sendUserHeadImage) {
        this.sendUserHeadImage = sendUserHeadImage;
    }

    public void setAcceptUserId(String acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public void setAcceptUserNickName(String acceptUserNickName) {
        this.acceptUserNickName = acceptUserNickName;
    }

    public void setAcceptUserHeadImage(String acceptUserHeadImage) {
        this.acceptUserHeadImage = acceptUserHeadImage;
    }
}

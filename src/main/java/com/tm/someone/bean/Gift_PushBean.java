/*
 * Carries one gift broadcast: a type code, the room and sender names, the count and two image
 * addresses. Only getters exist, so the object cannot be changed through this class once filled.
 */
package com.tm.someone.bean;

/**
 * A gift broadcast shown by GiftPushPopupWindow.
 */
public class Gift_PushBean {

    private int type;
    private String room_name;
    private String send_user_name;
    /**
     * The count is held as text, not as a number.
     */
    private String gift_num;
    private String img;
    private String thumbnail;

    public int getType() {
        return type;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getSend_user_name() {
        return send_user_name;
    }

    public String getGift_num() {
        return gift_num;
    }

    public String getImg() {
        return img;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}

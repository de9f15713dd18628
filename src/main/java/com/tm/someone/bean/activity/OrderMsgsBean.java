/*
 * Carries one order message: group id, tips id, creation time and a nested room. A message id is
 * attached afterwards through the only setter, so that value is not part of the parsed content.
 */
package com.tm.someone.bean.activity;

/**
 * Content of an order message from "sysOrder".
 */
public class OrderMsgsBean {

    private String group_id;
    private String tips_id;
    private String create_time;
    private RoomBean room;
    /** The RongIM message id, set after parsing. */
    private int messageId;

    public String getGroup_id() {
        return group_id;
    }

    public String getTips_id() {
        return tips_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public RoomBean getRoom() {
        return room;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Nested room carrying only its id; when room is unset it is null, so getRoom().getRoom_id()
     * needs a null check first.
     */
    public static class RoomBean {

        private String room_id;

        public String getRoom_id() {
            return room_id;
        }
    }
}

/*
 * Holds one muted user as read-only text fields: id, name, avatar, level and the end of the mute.
 */
package com.tm.someone.bean;

/**
 * A muted user and when the mute ends.
 */
public class ShutupBean {

    private String user_id;
    private String nick_name;
    private String header_img;
    private String level;
    /**
     * This is a String, so any comparison with a clock needs parsing first.
     */
    private String end_time;

    public String getUser_id() {
        return user_id;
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

    public String getEnd_time() {
        return end_time;
    }
}

/*
 * Read-only seat occupant: name, avatar and level as text, plus an int noble id that is 0 when
 * never set.
 */
package com.tm.someone.bean.activity;

/**
 * A user on a mic seat.
 */
public class MicPlaceBean {

    private String nick_name;
    private String header_img;
    private String level;
    private int noble_id;

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getLevel() {
        return level;
    }

    public int getNoble_id() {
        return noble_id;
    }
}

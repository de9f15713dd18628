/*
 * Holds the account as read-only fields: profile values, the int flags filter, hall, invite and
 * is_real, a phone, a uuid and a boxed Integer ID.
 */
package com.tm.someone.bean.login;

import java.io.Serializable;

/**
 * The signed-in user's account.
 */
public class UserInfo implements Serializable {
    private String age;
    private int filter;
    private int hall;
    private String header_img;
    /**
     * Identity status: above 0 verified, -1 under review.
     */
    private Integer ID;
    private int invite;
    private int is_real;
    private String nick_name;
    private String phone;
    private int sex;
    private String uuid;

    public String getAge() {
        return age;
    }

    public int getFilter() {
        return filter;
    }

    public int getHall() {
        return hall;
    }

    public String getHeader_img() {
        return header_img;
    }

    /**
     * Returns a boxed Integer that is null when absent. Unboxing it, as in getID() > 0, then
     * throws NullPointerException, so check for null first.
     */
    public Integer getID() {
        return ID;
    }

    public int getInvite() {
        return invite;
    }

    public int getIs_real() {
        return is_real;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public String getUuid() {
        return uuid;
    }
}

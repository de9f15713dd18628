/*
 * Holds the values of a login result as plain getters and setters, with no validation or derived
 * state. Each field keeps the Java default (0 or null) until its setter runs. The class is
 * Serializable with no explicit serialVersionUID, so adding, removing or retyping a field changes
 * the computed serial identity, and copies serialized before the change no longer load.
 */
package com.tm.someone.bean.login;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private int member_time;
    private int sex;
    private int is_pay;
    private String room_id;
    private String nick_name;
    /**
     * uuid is an int while room_id is a String, so an id outside the int range cannot be held
     * here.
     */
    private int uuid;
    private String token;
    private String r_token;

    private int is_register;

    public int getMember_time() {
        return member_time;
    }

    public void setMember_time(int member_time) {
        this.member_time = member_time;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getR_token() {
        return r_token;
    }

    public void setR_token(String r_token) {
        this.r_token = r_token;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }
}

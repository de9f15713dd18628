/*
 * Holds one won gift's name, image, price and count, all as text, readable only through getters; a
 * field the source leaves out reads null.
 */
package com.tm.someone.bean.activity;

/**
 * A gift won by opening a box.
 */
public class OpenPackBean {

    private String name;
    private String img;
    private String price;
    private String num;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }
}

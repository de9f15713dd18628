/*
 * Mutable holder for a friend entry. Every field has a setter, so a list builder can fill id,
 * name, avatar and sort letter after construction and then order entries by sortLetters.
 */
package com.tm.someone.bean.activity;

/**
 * A friend in the letter-sorted list; sortLetters is the upper-case first pinyin letter or "#".
 */
public class FriendBean {

    private String id;
    private String username;
    private String headurl;
    /**
     * Under plain String ordering, "#" (0x23) comes before "A" (0x41).
     */
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

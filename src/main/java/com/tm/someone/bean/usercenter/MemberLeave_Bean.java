/*
 * Stores a member level snapshot as plain fields with getters and setters: the current level and
 * color, the next level and its color, and the current and next experience counts.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;

public class MemberLeave_Bean implements Serializable{
    /**
     *    "level": 1,
     "color": "#b0b9be",
     "nexLevel": 2,
     "nexColor": "#11f6a0",
     "experience": 132,
     */
    private int level;
    private String color;
    private int nexLevel;
    private String nexColor;
    private int experience;
    /**
     * nextExperience is not in the sample above and stays 0 until set. Nothing here checks that
     * experience is below nextExperience or that nexLevel is above level.
     */
    private int nextExperience;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getNexLevel() {
        return nexLevel;
    }

    public void setNexLevel(int nexLevel) {
        this.nexLevel = nexLevel;
    }

    public String getNexColor() {
        return nexColor;
    }

    public void setNexColor(String nexColor) {
        this.nexColor = nexColor;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getNextExperience() {
        return nextExperience;
    }

    public void setNextExperience(int nextExperience) {
        this.nextExperience = nextExperience;
    }
}

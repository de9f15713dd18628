/*
 * Mutable holder that pairs a grade string with a check flag and a position index, all set through
 * setters after construction.
 */
package com.tm.someone.bean.home;

/**
 * One grade of a category as a checkable filter entry.
 */
public class ClassStatic_bean {
    private String grade;
    /**
     * Starts false, so a new entry is unchecked until setCheck(true) is called.
     */
    private boolean check;
    private int position;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

package com.tm.someone.bean.activity;

/**
 * Identity check samples: example images for the card front, back and the hand-held photo, and the
 * reviewer's explanation.
 */
public class Authent_Bean {

    private String face_example;
    private String back_example;
    private String self_example;
    private String check_explain;

    public String getFace_example() {
        return face_example;
    }

    public String getBack_example() {
        return back_example;
    }

    public String getSelf_example() {
        return self_example;
    }

    public String getCheck_explain() {
        return check_explain;
    }
}

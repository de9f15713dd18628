package com.tm.someone.bean.fragment;

import java.io.Serializable;

/**
 * Help message content carried in a private conversation.
 */
public class HelpBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}

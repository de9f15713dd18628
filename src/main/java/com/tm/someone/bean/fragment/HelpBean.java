package com.tm.someone.bean.fragment;

import com.google.gson.JsonParseException;
import com.tm.someone.common.utils.GsonHelper;

import java.io.Serializable;

/**
 * Help message content carried in a private conversation.
 */
public class HelpBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    /** The title of a help item's JSON text; a plain text, or one without a title, is shown as it is. */
    public static String titleOf(String text) {
        HelpBean help = null;
        try {
            help = GsonHelper.gson.fromJson(text, HelpBean.class);
        } catch (JsonParseException plainText) {
        }
        return help != null && help.getTitle() != null ? help.getTitle() : text;
    }
}

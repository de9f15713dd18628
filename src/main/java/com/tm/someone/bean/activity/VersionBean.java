/*
 * Holds app settings read at start: a domain, several display switches kept as text, and a WeChat
 * flag as a boolean.
 */
package com.tm.someone.bean.activity;

import java.io.Serializable;

/**
 * App settings read at start; handed to MainActivity as the "VersionBean" extra.
 */
public class VersionBean implements Serializable {

    /**
     * Every field is a String or boolean, so the object serializes as the extra with no custom
     * code; a new field must keep that true.
     */
    private String domain;
    private String city_show;
    private String show;
    private boolean wechat_switch;
    /**
     * Kept as text, so compare the string value rather than treat it as a boolean; unset it reads
     * null.
     */
    private String fanHidden;
    private String eggHidden;

    public String getDomain() {
        return domain;
    }

    public String getCity_show() {
        return city_show;
    }

    public String getShow() {
        return show;
    }

    public boolean isWechat_switch() {
        return wechat_switch;
    }

    public String getFanHidden() {
        return fanHidden;
    }

    public String getEggHidden() {
        return eggHidden;
    }
}

package com.tm.someone.bean.login;

import java.io.Serializable;

/**
 * Qiniu upload token and the base address of the uploaded files.
 */
public class QNBean implements Serializable {
    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}

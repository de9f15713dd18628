/*
 * Carries an error code and message pair as public mutable fields, filled by the two-argument
 * constructor or field by field after the empty one.
 */
package com.tm.someone.bean.login;

import java.io.Serializable;

/**
 * 微信错误信息返回
 */
public class WXErrCode implements Serializable {

    /**
     * 错误码
     */
    public int errcode;

    /**
     * 错误描述
     */
    public String errmsg;

    public WXErrCode() {
    }

    public WXErrCode(int errcode, String errmsg) {
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}

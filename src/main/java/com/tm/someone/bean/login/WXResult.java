package com.tm.someone.bean.login;

import java.io.Serializable;

/**
 * 微信授权 code 换取的 access_token 返回
 */
public class WXResult implements Serializable {

    /**
     * 接口调用凭证
     */
    public String access_token;

    /**
     * 授权用户的标识
     */
    public String openid;
}

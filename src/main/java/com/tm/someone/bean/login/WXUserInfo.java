/*
 * Carries a user's profile as public mutable Strings. The five-argument constructor takes
 * nickname, openid, headimgurl, unionid, sex in that order, and because all five are Strings,
 * swapped arguments compile and silently swap values.
 */
package com.tm.someone.bean.login;

import java.io.Serializable;

/**
 * 微信登录后的信息返回
 */
public class WXUserInfo implements Serializable {

    /**
     *	 nickname	 Y	 普通用户昵称
     openid	 Y	 普通用户的标识，对当前开发者帐号唯一
     headimgurl	 Y	 普通用户头像，最后一个数值代表正方形头像大小（有0、46、64、96、132数值可选，0代表640*640正方形头像），用户没有头像时该项为空
     unionid	 Y	 用户统一标识。针对一个微信开放平台帐号下的应用，同一用户的unionid是唯一的。
     */
    public String nickname;
    public String openid;
    public String headimgurl;
    public String unionid;
    /**
     * sex is a String here but an int in LoginBean, so moving it between the two needs a
     * conversion.
     */
    public String sex;

    public WXUserInfo() {
    }

    public WXUserInfo(String nickname, String openid, String headimgurl, String unionid, String sex) {
        this.nickname = nickname;
        this.openid = openid;
        this.headimgurl = headimgurl;
        this.unionid = unionid;
        this.sex = sex;
    }
}

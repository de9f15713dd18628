// Stands in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments platform (not served by any registry): only its name is used.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}

// Stands in for ShareSDK's cn.sharesdk.tencent.qq.QQ platform (not served by any registry): only its name is used.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

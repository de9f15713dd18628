// Stands in for ShareSDK's cn.sharesdk.tencent.qzone.QZone platform (not served by any registry): only its name is used.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}

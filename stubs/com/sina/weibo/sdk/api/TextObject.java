// Stands in for the old Weibo SDK's com.sina.weibo.sdk.api.TextObject (not served by any registry).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}

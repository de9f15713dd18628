// Stands in for the old Weibo SDK's com.sina.weibo.sdk.WbSdk (not served by any registry; Weibo can't be had here).
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static void install(Context context, AuthInfo authInfo) {
    }
}

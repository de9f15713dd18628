// Stands in for the old Weibo SDK's com.sina.weibo.sdk.auth.AuthInfo (not served by any registry).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}

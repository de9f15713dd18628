// Stands in for the old Weibo SDK's com.sina.weibo.sdk.share.WbShareHandler (not served by any
// registry): no Weibo client can be reached here, so a message is not sent and no result comes back.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w("WbShareHandler", "Weibo is not available here");
    }
}

// Stands in for the old Weibo SDK's com.sina.weibo.sdk.share.WbShareCallback (not served by any registry).
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}

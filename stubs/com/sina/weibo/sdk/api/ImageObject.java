// Stands in for the old Weibo SDK's com.sina.weibo.sdk.api.ImageObject (not served by any registry).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    /** Nothing is sent here (see WbShareHandler), so the picture is not kept. */
    public void setImageObject(Bitmap image) {
    }
}

// Stands in for JPush's cn.jpush.android.api.JPushInterface (not served by any registry; the push
// service can't be had here, so nothing is registered).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}

package com.tm.someone.utils;

import android.app.Activity;
import android.view.View;

/**
 * The status bar is see-through (BaseActivity's ImmersionBar), so a screen's top layout gets the
 * status bar's height added to its top padding to keep its content below the bar.
 */
public class ImmerseUtils {

    public static void setImmerseLayout(Activity activity, View layout) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + statusBarHeight,
                layout.getPaddingRight(), layout.getPaddingBottom());
    }

    public static void fitStatusBar(Activity activity, View layout) {
        setImmerseLayout(activity, layout);
    }

    public static void setLayoutImmerse(Activity activity, View layout) {
        setImmerseLayout(activity, layout);
    }
}

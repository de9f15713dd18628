package com.tm.someone.utils;

import android.util.SparseArray;

/**
 * Guards a button against repeated taps.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 1000;
    private static final SparseArray<Long> lastClicks = new SparseArray<>();

    /**
     * True when the view with this id was clicked less than a second ago; the click is then to be
     * ignored. Otherwise the click time is noted and false is returned.
     */
    public static boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(viewId);
        if (last != null && now - last < MIN_INTERVAL) {
            return true;
        }
        lastClicks.put(viewId, now);
        return false;
    }
}

package com.taldato.bailingvideo.engine.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands callbacks to the main thread, so the application's listeners never run on the signaling
 * or RTC threads. Posts run in the order they were made.
 */
public class CallbackDispatcher {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }
}

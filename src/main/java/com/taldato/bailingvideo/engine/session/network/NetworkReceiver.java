/*
 * Turns a connectivity broadcast into a connection-failure event on the engine's bus. Nothing is
 * posted when a network is still available.
 */
package com.taldato.bailingvideo.engine.session.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.taldato.bailingvideo.engine.core.util.BlinkLogger;
import com.taldato.bailingvideo.engine.event.EventBus;
import com.taldato.bailingvideo.engine.session.EngineManager;

/**
 * 网络监听：when the device loses every network, the engine's event bus gets
 * event_connection_failed with the state 5006 (connection failed) under "key".
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_NO_CONNECTIVITY defaults to false, so a broadcast without it counts as connected
        // and posts nothing.
        boolean lost = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        BlinkLogger.infoTagged("NetworkReceiver", "network changed, connected=" + !lost);
        EventBus eventBus = EngineManager.getInstance().getEventBus();
        // Before the engine has an event bus, the loss is only logged. The code argument is 0, and
        // the state travels in the extra bundle.
        if (lost && eventBus != null) {
            Bundle extra = new Bundle();
            extra.putInt("key", 5006);
            eventBus.post("event_connection_failed", 0, extra);
        }
    }
}

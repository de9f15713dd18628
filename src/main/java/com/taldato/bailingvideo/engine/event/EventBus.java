package com.taldato.bailingvideo.engine.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * The engine's events as broadcasts inside the app: an action, a result code and extras. Events
 * are delivered on the main thread.
 */
public class EventBus {

    private final Context context;

    public EventBus(Context context) {
        this.context = context;
    }

    /**
     * Builds a receiver that hands each event to the callback; it receives nothing until it is
     * registered.
     */
    public BroadcastReceiver subscribe(final EventCallback callback) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callback.onEvent(intent.getAction(), intent.getIntExtra("code", 0), intent.getBundleExtra("extra"));
            }
        };
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Sends an event to this app only.
     */
    public void post(String action, int code, Bundle extra) {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra("code", code);
        if (extra != null) {
            intent.putExtra("extra", extra);
        }
        context.sendBroadcast(intent);
    }

    public interface EventCallback {
        void onEvent(String action, int code, Bundle extra);
    }
}

package com.taldato.bailingvideo.engine.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The video views shown for the users in the room, by user id.
 */
public class VideoViewManager {

    private static final VideoViewManager instance = new VideoViewManager();

    private final Map<String, View> views = new HashMap<String, View>();

    public static VideoViewManager getInstance() {
        return instance;
    }

    /**
     * Takes the user's view off the screen on the main thread; unknown users are ignored.
     */
    public synchronized void removeView(String userId) {
        final View view = views.remove(userId);
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
        }
    }
}

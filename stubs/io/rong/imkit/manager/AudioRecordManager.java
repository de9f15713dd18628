// Stands in for RongCloud IMKit 2.x io.rong.imkit.manager.AudioRecordManager: records and sends
// voice messages. No microphone can be had here: nothing is recorded or sent.
package io.rong.imkit.manager;

import android.view.View;

import io.rong.imlib.model.Conversation;

public class AudioRecordManager {

    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public void startRecord(View rootView, Conversation.ConversationType type, String targetId) {
    }

    public void continueRecord() {
    }

    public void stopRecord() {
    }
}

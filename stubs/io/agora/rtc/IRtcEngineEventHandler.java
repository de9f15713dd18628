// Stand-in for Agora's io.agora.rtc.IRtcEngineEventHandler (voice SDK 3.x; its native engine can't
// load on a JVM): the callbacks the app overrides, doing nothing unless overridden. No audio runs
// here, so the engine stand-in never reports speakers, volumes or remote users.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /** One speaker of a volume report. */
    public static class AudioVolumeInfo {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onActiveSpeaker(int uid) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}

// Stand-in for Agora's io.agora.rtc.RtcEngine (voice SDK 3.x): the SDK's native engine can't load
// on a JVM. No audio runs; the engine keeps what the app's calls set (channel joined, role, local
// mute, the mixed music file and whether it plays). Calls return 0 (success).
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    private static RtcEngine engine;

    public String channel, mixingFile;
    public int role;
    public boolean localMuted, mixing, destroyed;

    /**
     * Makes the one engine of the process (the one made before, if it is not destroyed). The
     * handler is not called: with no audio there is nothing to report.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (engine == null) engine = new RtcEngine();
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) engine.destroyed = true;
        engine = null;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        channel = channelName;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int setClientRole(int role) {
        this.role = role;
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingFile = filePath;
        mixing = true;
        return 0;
    }

    public int pauseAudioMixing() {
        mixing = false;
        return 0;
    }

    public int resumeAudioMixing() {
        mixing = mixingFile != null;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }
}

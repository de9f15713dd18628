/*
 * Lists the fixed capture sizes and frame rates, each constant being a width, a height and a
 * frames-per-second value. For each resolution there are three rates: 15, 24 and 30.
 */
package com.taldato.bailingvideo.config;

/**
 * 视频分辨率与帧率。The _1 and _2 variants of 360P and 480P differ in width: _2 is the wider
 * frame, which is why it gets the higher bitrates in NetworkProbe.
 */
public enum VideoProfile {
    /**
     * Aspect ratios vary by tier. 144P is 16:9 (256×144), and 240P is 4:3 (320×240). 360P_1 is 4:3
     * and 360P_2 is 16:9. 480P_1 is 4:3 and 480P_2 is 3:2 (720×480). 720P and 1080P are 16:9.
     */
    BLINK_VIDEO_PROFILE_144P_15f(256, 144, 15),
    BLINK_VIDEO_PROFILE_144P_24f(256, 144, 24),
    BLINK_VIDEO_PROFILE_144P_30f(256, 144, 30),
    BLINK_VIDEO_PROFILE_240P_15f(320, 240, 15),
    BLINK_VIDEO_PROFILE_240P_24f(320, 240, 24),
    BLINK_VIDEO_PROFILE_240P_30f(320, 240, 30),
    BLINK_VIDEO_PROFILE_360P_15f_1(480, 360, 15),
    BLINK_VIDEO_PROFILE_360P_24f_1(480, 360, 24),
    BLINK_VIDEO_PROFILE_360P_30f_1(480, 360, 30),
    BLINK_VIDEO_PROFILE_360P_15f_2(640, 360, 15),
    BLINK_VIDEO_PROFILE_360P_24f_2(640, 360, 24),
    BLINK_VIDEO_PROFILE_360P_30f_2(640, 360, 30),
    BLINK_VIDEO_PROFILE_480P_15f_1(640, 480, 15),
    BLINK_VIDEO_PROFILE_480P_24f_1(640, 480, 24),
    BLINK_VIDEO_PROFILE_480P_30f_1(640, 480, 30),
    BLINK_VIDEO_PROFILE_480P_15f_2(720, 480, 15),
    BLINK_VIDEO_PROFILE_480P_24f_2(720, 480, 24),
    BLINK_VIDEO_PROFILE_480P_30f_2(720, 480, 30),
    BLINK_VIDEO_PROFILE_720P_15f(1280, 720, 15),
    BLINK_VIDEO_PROFILE_720P_24f(1280, 720, 24),
    BLINK_VIDEO_PROFILE_720P_30f(1280, 720, 30),
    BLINK_VIDEO_PROFILE_1080P_15f(1920, 1080, 15),
    BLINK_VIDEO_PROFILE_1080P_24f(1920, 1080, 24),
    BLINK_VIDEO_PROFILE_1080P_30f(1920, 1080, 30);

    /**
     * Width and height are in pixels. A profile has no bitrate, so callers derive one elsewhere.
     */
    private final int videoWidth;
    private final int videoHeight;
    private final int videoFps;

    VideoProfile(int videoWidth, int videoHeight, int videoFps) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFps = videoFps;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoFps() {
        return videoFps;
    }
}

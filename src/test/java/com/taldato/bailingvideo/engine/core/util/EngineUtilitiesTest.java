/*
 * Checks the engine's static utilities inside the two-client room. It covers Config defaults and
 * the bitrate setters, the shape of NetworkProbe.ping's result, the preferences file behind
 * SessionSettings, and BlinkLogger's level filter and file output. Config and BlinkLogger settings
 * are static, so changes made here are shared with other tests.
 */
package com.taldato.bailingvideo.engine.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.taldato.bailingvideo.config.VideoProfile;
import com.taldato.bailingvideo.engine.TwoClientRoom;
import com.taldato.bailingvideo.engine.core.net.stats.PingResult;
import com.taldato.bailingvideo.engine.session.EngineManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class EngineUtilitiesTest extends TwoClientRoom {

  @Test
  public void configProbeSettingsAndLogger() throws Exception {
    assertEquals(640, EngineManager.Config.videoWidth);
    assertEquals(480, EngineManager.Config.videoHeight);
    NetworkProbe.setMinBitrate(VideoProfile.BLINK_VIDEO_PROFILE_720P_30f);
    NetworkProbe.setMaxBitrate(VideoProfile.BLINK_VIDEO_PROFILE_720P_30f);
    assertEquals(750, EngineManager.Config.audioLevelThreshold);
    assertEquals(2500, EngineManager.Config.pollIntervalMs);
    EngineManager.Config.audioLevelThreshold = 350;
    EngineManager.Config.pollIntervalMs = 1000;

    // replies are parsed where the machine has ping; each packet has a slot either way
    PingResult ping = NetworkProbe.ping("127.0.0.1", "2", "2", "56");
    assertEquals("127.0.0.1", ping.host);
    assertEquals(2, ping.times.length);
    // With "-f" as the host no reply is parsed, yet each of the two requested packets still gets a
    // slot, filled with -1.
    assertArrayEquals(new float[] {-1, -1}, NetworkProbe.ping("-f", "2", "2", "56").times, 0);

    SessionSettings.getInstance().putString("room_key", "42");
    assertEquals("42", app.getSharedPreferences("BLINK_SETTIONS", Context.MODE_PRIVATE).getString("room_key", null));
    // A missing key reads back as the empty string, not null.
    assertEquals("", SessionSettings.getInstance().getString("absent"));

    BlinkLogger.level = Log.ERROR;
    BlinkLogger.fileLogging = true;
    BlinkLogger.infoTagged("Probe", "dropped");
    BlinkLogger.errorTagged("Probe", "kept");
    BlinkLogger.level = Log.DEBUG;
    BlinkLogger.fileLogging = false;
    // At ERROR level only the errorTagged call reaches logcat under the blink_-prefixed tag, and
    // only that call is appended to blink_log.txt in the files dir.
    assertEquals(1, ShadowLog.getLogsForTag("blink_Probe").size());
    String file = new String(Files.readAllBytes(new File(app.getFilesDir(), "blink_log.txt").toPath()));
    assertTrue(file, file.endsWith(" [Probe][kept]\n") && !file.contains("dropped"));
  }
}

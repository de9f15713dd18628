/*
 * Tests EngineManager in the two-client room. It checks that the device id stored under blink_uuid
 * survives a second init, that a join to a closed port is reported through the listener, and that
 * Config.clientType picks which AudioVideoClient subclass createAudioVideoClient builds. The
 * events list records the listener's calls, so each check looks for or waits on a formatted event
 * string.
 */
package com.taldato.bailingvideo.engine.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taldato.bailingvideo.engine.TwoClientRoom;
import com.taldato.bailingvideo.engine.blink.AudioVideoClient;
import com.taldato.bailingvideo.engine.blink.AudioVideoClientV1;
import com.taldato.bailingvideo.engine.blink.AudioVideoClientV2;
import com.taldato.bailingvideo.engine.core.util.SessionSettings;

import java.net.ServerSocket;

import org.junit.Test;

public class EngineManagerTest extends TwoClientRoom {

  @Test
  public void initKeepsTheDeviceIdAndReportsJoinResults() throws Exception {
    EngineManager engine = EngineManager.getInstance();
    String uuid = SessionSettings.getInstance().getString("blink_uuid");
    assertEquals(36, uuid.length());
    assertFalse(uuid.contains("-"));
    assertTrue(events.contains("onConnectionStateChanged [5005]"));

    engine.getSignalingClient().leaveRoom();
    engine.init(app);
    assertEquals(uuid, SessionSettings.getInstance().getString("blink_uuid"));

    // a join the server refuses comes back as a failed connection
    ServerSocket closed = new ServerSocket(0);
    closed.close();
    SessionSettings.getInstance().putString("signaling_server", "127.0.0.1:" + closed.getLocalPort());
    engine.getSignalingClient().joinRoom("room", "userC", "Cid", 1, 1, 1);
    await(() -> events.contains("onConnectionStateChanged [5006]"));
  }

  @Test
  public void createsTheClientByClientTypeAndReleasesIt() throws Exception {
    EngineManager engine = EngineManager.getInstance();
    AudioVideoClient v1 = engine.getAudioVideoClient();
    assertTrue(v1 instanceof AudioVideoClientV1);
    assertTrue(v1.users.containsKey("userB"));

    EngineManager.Config.clientType = "1";
    AudioVideoClient v2 = engine.createAudioVideoClient();
    assertTrue(v2 instanceof AudioVideoClientV2);
    // createAudioVideoClient replaces the engine's current client, so the getter now returns the
    // new one.
    assertSame(v2, engine.getAudioVideoClient());
    // one connection, named by the room, carries every user
    assertSame(v2.getConnection("userB"), v2.getConnection("userC"));
    assertEquals("room", v2.getConnection("userB").roomId);
    assertTrue(v2.needsRenegotiation());

    engine.releaseAudioVideoClient();
    assertNull(engine.getAudioVideoClient());
    // without a client the leave still reaches the listener
    second.leaveRoom();
    await(() -> events.contains("onUserLeft [userB]"));
  }
}

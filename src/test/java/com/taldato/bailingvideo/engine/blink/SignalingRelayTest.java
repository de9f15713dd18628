/*
 * Drives signaling end to end in the two-client room that TwoClientRoom sets up. Messages the
 * inherited second client sends reach the engine's AudioVideoClient, and each step waits with
 * await until its effect shows on the peer connection, the captured log or the recorded listener
 * events. The first test runs offer, answer, ICE candidate and leave in that order, because the
 * candidate check reads the remote description that the offer set. The second test switches the
 * client type, rejoins and waits for the room's answer.
 */
package com.taldato.bailingvideo.engine.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.taldato.bailingvideo.engine.TwoClientRoom;
import com.taldato.bailingvideo.engine.session.EngineManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * What the second client sends through the server reaches the engine's listener; the default
 * client's offer to the room is answered by the room.
 */
public class SignalingRelayTest extends TwoClientRoom {

  @Test
  public void joinOfferAnswerCandidateAndLeaveReachTheEngine() throws Exception {
    AudioVideoClient client = EngineManager.getInstance().getAudioVideoClient();
    assertEquals("Bob", client.users.get("userB").getUserName());
    // The per-user connection is fetched once and kept, so the last assertion can see its
    // connection field cleared after the leave.
    BlinkConnectionClient peer = client.getConnection("userB");

    second.sendSdp("userA", new SessionDescription(SessionDescription.Type.OFFER, BlinkConnectionClientTest.OFFER));
    await(() -> peer.connection.getRemoteDescription() != null);
    assertEquals(SessionDescription.Type.OFFER, peer.connection.getRemoteDescription().type);

    second.sendSdp("userA", new SessionDescription(SessionDescription.Type.ANSWER, "v=0\r\n"));
    // The answer's effect is seen only through the log line its handler writes under the
    // blink_ContentValues tag, which ShadowLog captures.
    await(() -> ShadowLog.getLogsForTag("blink_ContentValues").stream()
        .anyMatch(log -> log.msg.equals("onRemoteDescription audioVideoClient != null=true")));

    second.sendIceCandidate("userA", new IceCandidate("video", 0, "candidate:1 1 udp 1 127.0.0.1 9 typ host"));
    await(() -> peer.connection.getRemoteDescription().description.contains("a=candidate:1 1 udp 1 127.0.0.1"));

    second.leaveRoom();
    await(() -> events.contains("onUserLeft [userB]"));
    assertFalse(client.users.containsKey("userB"));
    assertNull(peer.connection);
  }

  @Test
  public void theDefaultClientsRoomConnectionIsAnsweredOnJoiningAgain() throws Exception {
    EngineManager engine = EngineManager.getInstance();
    EngineManager.Config.clientType = "1";
    BlinkConnectionClient room = engine.createAudioVideoClient().getConnection("userB");
    engine.getSignalingClient().leaveRoom();
    await(() -> engine.getSignalingClient().getRoomId() == null);
    engine.getSignalingClient().joinRoom("room", "userA", "Ann", 1, 1, 1);

    await(() -> room.connection.getRemoteDescription() != null
        && room.connection.getRemoteDescription().description.contains("a=candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
    assertEquals(SessionDescription.Type.ANSWER, room.connection.getRemoteDescription().type);
  }
}

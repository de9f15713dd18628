/*
 * Uses the room from TwoClientRoom in two ways. One test sends a real offer between the engine and
 * userB and waits for both sides to hold each other's description and candidates. The other builds
 * a BlinkConnectionClient by hand with a callback that records every outgoing item. It checks the
 * single outstanding offer, the rewriting of an answer and a repeated disconnect.
 */
package com.taldato.bailingvideo.engine.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.blink.BlinkConnection;
import com.blink.BlinkConnectionFactory;
import com.blink.IceCandidate;
import com.blink.MediaStream;
import com.blink.SessionDescription;
import com.taldato.bailingvideo.engine.TwoClientRoom;
import com.taldato.bailingvideo.engine.core.util.NetworkProbe;
import com.taldato.bailingvideo.engine.core.util.TaskExecutor;
import com.taldato.bailingvideo.engine.session.EngineManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class BlinkConnectionClientTest extends TwoClientRoom {
  /**
   * A single video section listing payload 96 (VP8) before 100 (H264). The second test uses it
   * both as a crossing offer and as an answer.
   */
  static final String OFFER = "v=0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96 100\r\na=mid:video\r\n"
      + "a=rtpmap:96 VP8/90000\r\na=rtpmap:100 H264/90000\r\n";

  /** The remote description holds a candidate of the peer that wrote it (same ICE ufrag). */
  static boolean hasPeersCandidate(BlinkConnection connection) {
    SessionDescription remote = connection.getRemoteDescription();
    // A null remote description is matched against the empty string, so find fails and the method
    // returns false.
    Matcher ufrag = Pattern.compile("a=ice-ufrag:(\\w+)").matcher(remote == null ? "" : remote.description);
    // For example, with ufrag abc the description must contain " typ host generation 0 ufrag abc".
    return ufrag.find() && remote.description.contains(" typ host generation 0 ufrag " + ufrag.group(1));
  }

  @Test
  public void twoClientsExchangeOfferAnswerAndCandidates() throws Exception {
    // a and b are the two ends of one link: the engine's connection to userB and secondClient's
    // connection to userA.
    BlinkConnectionClient a = EngineManager.getInstance().getAudioVideoClient().getConnection("userB");
    BlinkConnectionClient b = secondClient.getConnection("userA");
    // The offer leaves through the engine's signaling. userB's proxy listener sets it and answers,
    // and the answer and candidates come back through second.
    a.sendOffer(false, 1L);
    await(() -> hasPeersCandidate(a.connection) && hasPeersCandidate(b.connection));
    assertEquals(SessionDescription.Type.ANSWER, a.connection.getRemoteDescription().type);
    assertEquals(SessionDescription.Type.OFFER, b.connection.getRemoteDescription().type);
  }

  @Test
  public void keepsOneOfferOutUntilAnsweredAndDisconnectsOnce() throws Exception {
    // The static flag is on only around the first offer and is switched off right after it.
    NetworkProbe.enabled = true;
    BlinkConnectionFactory factory = new BlinkConnectionFactory();
    MediaStream local = factory.createLocalMediaStream("local");
    MediaStream probe = factory.createLocalMediaStream("probe");
    List<Object> sent = Collections.synchronizedList(new ArrayList<Object>());
    BlinkConnectionClient peer = new BlinkConnectionClient("userB", new ClientCallback() {
      @Override
      public void onSdpReady(String name, SessionDescription sdp) {
        sent.add(sdp);
      }

      @Override
      public void onIceCandidate(String name, IceCandidate candidate) {
        sent.add(candidate);
      }

      @Override
      public void onRoomClosed(String name) {
        sent.add(name);
      }
    }, new TaskExecutor(), factory, local, probe);
    BlinkConnection connection = peer.connection;
    assertTrue(connection.containsStream(local));

    // a probing offer (timestamp 2) sends the probe stream too; while it is out it is sent again
    peer.sendOffer(false, 2L);
    NetworkProbe.enabled = false;
    assertTrue(connection.containsStream(probe));
    peer.sendOffer(true, 2L);
    assertEquals(3, sent.size());
    // The resend delivers the same SessionDescription object rather than a newly built one.
    assertSame(sent.get(0), sent.get(2));
    // and a crossing offer is dropped
    peer.setRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, OFFER));
    assertNull(connection.getRemoteDescription());

    // the answer gets H264 first, its bitrates and the bandwidth line
    peer.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, OFFER));
    SessionDescription remote = connection.getRemoteDescription();
    assertEquals("v=0\r\nm=video 9 UDP/TLS/RTP/SAVPF 100 96\r\na=mid:video\r\nb=AS:1000\r\n"
        + "a=rtpmap:96 VP8/90000\r\na=rtpmap:100 H264/90000\r\n"
        + "a=fmtp:100 x-google-min-bitrate=350;x-google-start-bitrate=675\r\n", remote.description);
    // no offer of ours is out any more, so another answer is dropped
    peer.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, OFFER));
    assertSame(remote, connection.getRemoteDescription());

    peer.disconnect();
    // The second disconnect adds nothing: sent goes from 3 to 4 with one onRoomClosed for userB.
    peer.disconnect();
    assertEquals("userB", sent.get(3));
    assertEquals(4, sent.size());
    assertNull(peer.connection);
    assertFalse(connection.containsStream(local));
  }
}

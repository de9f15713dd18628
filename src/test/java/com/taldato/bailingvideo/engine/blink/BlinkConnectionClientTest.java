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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class BlinkConnectionClientTest extends TwoClientRoom {
  static final String OFFER = "v=0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96 100\r\na=mid:video\r\n"
      + "a=rtpmap:96 VP8/90000\r\na=rtpmap:100 H264/90000\r\n";

  /** Candidates wait in the client's queue until the connection is ready for them. */
  static List<?> pending(BlinkConnectionClient client) throws Exception {
    Field field = BlinkConnectionClient.class.getDeclaredField("pendingCandidates");
    field.setAccessible(true);
    return (List<?>) field.get(client);
  }

  @Test
  public void offersAnswersTakesCandidatesAndDisconnectsOnce() throws Exception {
    NetworkProbe.enabled = true;
    BlinkConnectionFactory factory = new BlinkConnectionFactory();
    MediaStream local = factory.createLocalMediaStream("local");
    MediaStream probe = factory.createLocalMediaStream("probe");
    List<String> closed = Collections.synchronizedList(new ArrayList<String>());
    BlinkConnectionClient peer = new BlinkConnectionClient("userB", new ClientCallback() {
      @Override
      public void onSdpReady(String name, SessionDescription sdp) {
      }

      @Override
      public void onRoomClosed(String name) {
        closed.add(name);
      }
    }, new TaskExecutor(), factory, local, probe);
    BlinkConnection connection = peer.connection;
    assertTrue(connection.containsStream(local));

    // a probing offer (timestamp 2) sends the probe stream too
    peer.sendOffer(false, 2L);
    NetworkProbe.enabled = false;
    assertTrue(connection.containsStream(probe));

    // the remote offer gets H264 first, its bitrates and the bandwidth line before the answer
    peer.setRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, OFFER));
    peer.createAnswer();
    SessionDescription remote = connection.getRemoteDescription();
    assertEquals("v=0\r\nm=video 9 UDP/TLS/RTP/SAVPF 100 96\r\na=mid:video\r\nb=AS:1000\r\n"
        + "a=rtpmap:96 VP8/90000\r\na=rtpmap:100 H264/90000\r\n"
        + "a=fmtp:100 x-google-min-bitrate=350;x-google-start-bitrate=675\r\n", remote.description);
    // no offer of ours is out, so an answer is dropped
    peer.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, OFFER));
    assertSame(remote, connection.getRemoteDescription());

    peer.addIceCandidate(new IceCandidate("video", 0, "candidate:1 1 udp 1 127.0.0.1 9 typ host"));
    await(() -> pending(peer).size() == 1);

    peer.disconnect();
    peer.disconnect();
    assertEquals(Collections.singletonList("userB"), closed);
    assertNull(peer.connection);
    assertFalse(connection.containsStream(local));
  }
}

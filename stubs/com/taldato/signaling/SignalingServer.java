// Stand-in for the video-call engine's signaling server, which can't be had: rooms of members over
// TCP, one JSON object per line (the protocol SignalingClient speaks). A join is answered with
// "joined" and announced both ways as "user_joined"; sdp and candidate messages are relayed to
// their "to" member with "from" set (dropped when no such member is in the room); those addressed
// to the room (the engine's default client, one connection for the room) reach the room's media
// server, which answers from the room: a member's offer gets a plain SDP answer and one loopback
// candidate, made by a Blink connection of the stand-in's own (com.blink). Leave, a closed
// connection or no message (heartbeats included) within the timeout remove the member, announced
// as "user_left".
package com.taldato.signaling;

import com.blink.BlinkConnection;
import com.blink.BlinkConnectionFactory;
import com.blink.IceCandidate;
import com.blink.SdpObserver;
import com.blink.SessionDescription;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SignalingServer implements Closeable {
  private static final BlinkConnectionFactory MEDIA = new BlinkConnectionFactory();
  private final ServerSocket serverSocket;
  private final int timeoutMs;
  private final Map<String, Map<String, Member>> rooms = new HashMap<String, Map<String, Member>>();

  /** Listens on host:port (port 0 takes a free one). */
  public SignalingServer(String host, int port, int timeoutMs) throws IOException {
    this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
    this.timeoutMs = timeoutMs;
    Thread acceptor = new Thread(this::accept, "signaling-server");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  public int getPort() {
    return serverSocket.getLocalPort();
  }

  @Override
  public void close() throws IOException {
    serverSocket.close();
  }

  private void accept() {
    while (!serverSocket.isClosed()) {
      try {
        Socket socket = serverSocket.accept();
        socket.setSoTimeout(timeoutMs);
        Thread t = new Thread(() -> serve(socket), "signaling-member");
        t.setDaemon(true);
        t.start();
      } catch (IOException e) {
        // closed
      }
    }
  }

  private void serve(Socket socket) {
    Member me = null;
    try (Socket s = socket) {
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
      PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
      String line;
      while ((line = in.readLine()) != null) {
        JSONObject m = new JSONObject(line);
        String type = m.getString("type");
        if ("leave".equals(type)) {
          break;
        } else if ("join".equals(type) && me == null) {
          me = new Member(m, out);
          join(me);
        } else if (me != null && ("sdp".equals(type) || "candidate".equals(type))) {
          if (me.room.equals(m.getString("to"))) {
            toRoom(me, m);
          } else {
            relay(me, m);
          }
        }
      }
    } catch (Exception e) {
      // timed out, dropped or malformed: the member leaves
    }
    if (me != null) {
      leave(me);
    }
  }

  private synchronized void join(Member me) throws Exception {
    Map<String, Member> room = rooms.computeIfAbsent(me.room, k -> new HashMap<String, Member>());
    me.out.println(new JSONObject().put("type", "joined").put("room", me.room));
    for (Member other : room.values()) {
      other.out.println(me.joined);
      me.out.println(other.joined);
    }
    room.put(me.userId, me);
  }

  private synchronized void relay(Member from, JSONObject m) throws Exception {
    Member to = rooms.get(from.room).get(m.getString("to"));
    if (to != null) {
      m.remove("to");
      to.out.println(m.put("from", from.userId));
    }
  }

  /** The room's media server: one connection per member, holding the room's media. */
  private synchronized void toRoom(Member me, JSONObject m) throws Exception {
    if (me.media == null) {
      me.media = MEDIA.createBlinkConnection(null, null, me);
      me.media.addStream(MEDIA.createLocalMediaStream(me.room));
    }
    if ("candidate".equals(m.getString("type"))) {
      me.media.addIceCandidate(new IceCandidate(m.getString("sdpMid"), m.getInt("sdpMLineIndex"), m.getString("sdp")));
    } else if ("OFFER".equals(m.getString("sdpType"))) {
      me.media.setRemoteDescription(me, new SessionDescription(SessionDescription.Type.OFFER, m.getString("sdp")));
      me.media.createAnswer(me, null);
    }
  }

  private synchronized void leave(Member me) {
    if (me.media != null) {
      me.media.close();
    }
    Map<String, Member> room = rooms.get(me.room);
    if (room == null || room.get(me.userId) != me) {
      return;
    }
    room.remove(me.userId);
    for (Member other : room.values()) {
      other.out.println(me.left);
    }
    if (room.isEmpty()) {
      rooms.remove(me.room);
    }
  }

  /** Also the observer of its media server connection, which answers it from the room. */
  private static class Member implements BlinkConnection.Observer, SdpObserver {
    final String room;
    final String userId;
    final String joined;
    final String left;
    final PrintWriter out;
    BlinkConnection media;

    /** The announcements are the join message under another type. */
    Member(JSONObject join, PrintWriter out) throws Exception {
      this.room = join.getString("room");
      this.userId = join.getString("userId");
      this.out = out;
      joined = join.put("type", "user_joined").toString();
      left = join.put("type", "user_left").toString();
    }

    /** The answer goes out before setting it locally gathers the candidate. */
    @Override
    public void onCreateSuccess(SessionDescription sdp) {
      fromRoom("sdp", "sdpType", sdp.type.name(), "sdp", sdp.description);
      media.setLocalDescription(this, sdp);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
      fromRoom("candidate", "sdpMid", candidate.sdpMid, "sdpMLineIndex", candidate.sdpMLineIndex, "sdp", candidate.sdp);
    }

    /** A message of the type from the room, its fields given as name, value pairs. */
    private void fromRoom(String type, Object... fields) {
      try {
        JSONObject m = new JSONObject().put("type", type).put("from", room);
        for (int i = 0; i < fields.length; i += 2) {
          m.put((String) fields[i], fields[i + 1]);
        }
        out.println(m);
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String error) {
    }

    @Override
    public void onSetFailure(String error) {
    }
  }
}

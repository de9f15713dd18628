// Stand-in for the video-call engine's signaling server, which can't be had: rooms of members over
// TCP, one JSON object per line (the protocol SignalingClient speaks). A join is answered with
// "joined" and announced both ways as "user_joined"; sdp and candidate messages are relayed to
// their "to" member with "from" set (dropped when no such member is in the room); leave, a closed
// connection or no message (heartbeats included) within the timeout remove the member, announced
// as "user_left".
package com.taldato.signaling;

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
          relay(me, m);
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

  private synchronized void leave(Member me) {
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

  private static class Member {
    final String room;
    final String userId;
    final String joined;
    final String left;
    final PrintWriter out;

    /** The announcements are the join message under another type. */
    Member(JSONObject join, PrintWriter out) throws Exception {
      this.room = join.getString("room");
      this.userId = join.getString("userId");
      this.out = out;
      joined = join.put("type", "user_joined").toString();
      left = join.put("type", "user_left").toString();
    }
  }
}

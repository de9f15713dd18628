/*
 * Connects to the signaling server and exchanges line-delimited JSON messages with it. Connecting
 * and every write run on one single-thread sender, so messages leave in the order they were
 * requested and never on the caller's thread. joinRoom opens the socket, starts a reader thread
 * and sends join. The reader parses each line and calls the listener directly. socket, out and
 * roomId are shared by the caller, sender and reader threads. leaveRoom clears socket before
 * closing it, which is how the reader tells a requested end from a dropped connection.
 */
package com.taldato.bailingvideo.engine.signaling;

import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.taldato.bailingvideo.engine.base.util.CallbackDispatcher;
import com.taldato.bailingvideo.engine.core.util.BlinkLogger;
import com.taldato.bailingvideo.engine.core.util.SessionSettings;
import com.taldato.bailingvideo.engine.core.util.TaskExecutor;
import com.taldato.bailingvideo.engine.event.EventBus;
import com.taldato.bailingvideo.engine.session.EngineManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 信令客户端：one TCP connection to the signaling server, one JSON object per line, each with a
 * "type". The server's address is the "signaling_server" setting ("host:port") in SessionSettings.
 * <p>
 * Sent: join, leave, sdp and candidate (to a user, "to"), heartbeat. Received: joined (the join
 * was accepted), user_joined, user_left, sdp and candidate (from a user, "from"). Received events
 * reach the listener on the reader thread; the join result reaches the engine's EventBus as
 * event_join_channel, 1048579 on success and 1048580 on failure.
 */
public class SignalingClient {

    /**
     * 进入房间后，是否检查并重新协商RTC的SDP
     */
    public static boolean renegotiateOnJoin = true;

    /**
     * Called on the reader thread, not through the dispatcher. Only the join result goes through
     * callbackDispatcher.
     */
    private final SignalingEventListener listener;
    private final CallbackDispatcher callbackDispatcher;
    /** Connects and writes in order, off the caller's thread. */
    private final TaskExecutor sender = new TaskExecutor();
    /**
     * Written on the sender thread and compared on the reader thread, hence volatile.
     */
    private volatile Socket socket;
    private volatile PrintWriter out;
    private volatile String roomId;

    public SignalingClient(SignalingEventListener listener, CallbackDispatcher callbackDispatcher) {
        this.listener = listener;
        this.callbackDispatcher = callbackDispatcher;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * 加入房间
     */
    public void joinRoom(final String roomId, final String userId, final String userName,
                         final long userType, final long talkType, final int chatWithCamera) {
        // Set on the caller's thread before the connection exists. getRoomId, which names the
        // room-wide connection, sees the new room at once.
        this.roomId = roomId;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String address = SessionSettings.getInstance().getString("signaling_server");
                    // lastIndexOf splits at the last colon: "host:9000" gives host "host" and port
                    // 9000. A value without a colon throws in substring and is reported as a join
                    // failure.
                    int colon = address.lastIndexOf(':');
                    final Socket s = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
                    // Autoflush is on, so each println leaves at once. out is set before socket,
                    // so writes work as soon as the connection is published.
                    out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
                    // Published before the reader starts, so read's check that socket still equals
                    // s holds for this connection.
                    socket = s;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            read(s);
                        }
                    }, "blink-signaling").start();
                    write("join", "room", roomId, "userId", userId, "userName", userName,
                            "userType", userType, "talkType", talkType, "chatWithCamera", chatWithCamera);
                } catch (Exception e) {
                    BlinkLogger.errorWithThrowable("SignalingClient", "join failed", e);
                    // Any failure goes here, whether from the address, the connect or the stream.
                    // It reaches the EventBus on the dispatcher thread like the success code.
                    postEvent("event_join_channel", 1048580);
                }
            }
        });
    }

    /**
     * 离开房间；the server tells the others.
     */
    public void leaveRoom() {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // A second leaveRoom, or one before any join, finds null and does nothing.
                Socket s = socket;
                if (s == null) {
                    return;
                }
                // Cleared before the close, so the reader's loop ends with socket no longer equal
                // to s and reports no 5006.
                socket = null;
                roomId = null;
                // out is still set, so the leave message is written before the socket closes.
                write("leave");
                try {
                    s.close();
                } catch (Exception ignored) {
                }
            }
        });
    }

    public void sendSdp(String userId, SessionDescription sdp) {
        send("sdp", "to", userId, "sdpType", sdp.type.name(), "sdp", sdp.description);
    }

    public void sendIceCandidate(String userId, IceCandidate candidate) {
        send("candidate", "to", userId, "sdpMid", candidate.sdpMid,
                "sdpMLineIndex", candidate.sdpMLineIndex, "sdp", candidate.sdp);
    }

    /**
     * Queues a message of the type with its fields given as name, value pairs.
     */
    void send(final String type, final Object... fields) {
        // Queued behind any pending join, so it is written after join. Before any join, out is
        // null and write drops the message.
        sender.execute(new Runnable() {
            @Override
            public void run() {
                write(type, fields);
            }
        });
    }

    private void write(String type, Object... fields) {
        PrintWriter o = out;
        if (o == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject().put("type", type);
            // Fields are name, value pairs. For example, send("sdp", "to", "u1", ...) becomes
            // {"type":"sdp","to":"u1",...}, and a bare type such as "heartbeat" becomes
            // {"type":"heartbeat"}.
            for (int i = 0; i < fields.length; i += 2) {
                message.put((String) fields[i], fields[i + 1]);
            }
            // One object per line, matching the readLine framing on the receiving side.
            o.println(message.toString());
        } catch (JSONException e) {
            BlinkLogger.errorWithThrowable("SignalingClient", "bad message " + type, e);
        }
    }

    /**
     * Reads until the connection ends. An end that leaveRoom did not ask for is reported as
     * connection state 5006.
     */
    private void read(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine returns null when the server closes the stream, ending the loop normally.
            while ((line = in.readLine()) != null) {
                try {
                    // A bad line or an exception from the listener is logged and skipped, so one
                    // message cannot stop the reader.
                    dispatch(new JSONObject(line));
                } catch (Exception e) {
                    BlinkLogger.errorWithThrowable("SignalingClient", "failed on " + line, e);
                }
            }
        } catch (Exception e) {
            BlinkLogger.warnTagged("SignalingClient", "connection ended: " + e);
        }
        try {
            s.close();
        } catch (Exception ignored) {
        }
        // Only a connection that is still current is reported. After leaveRoom or a newer join,
        // socket differs from s and the end stays silent.
        if (socket == s) {
            socket = null;
            listener.onConnectionState(5006);
        }
    }

    private void dispatch(JSONObject m) throws Exception {
        String type = m.getString("type");
        // optString yields an empty string when "from" is missing, so sdp and candidate handlers
        // may get "".
        String from = m.optString("from");
        if ("joined".equals(type)) {
            postEvent("event_join_channel", 1048579);
        } else if ("user_joined".equals(type)) {
            listener.onUserJoined(m.getString("userId"), m.getString("userName"), m.getLong("userType"),
                    m.getLong("talkType"), m.getInt("chatWithCamera"));
        } else if ("user_left".equals(type)) {
            listener.onUserLeft(m.getString("userId"), m.getLong("userType"));
        } else if ("sdp".equals(type)) {
            SessionDescription sdp = new SessionDescription(
                    SessionDescription.Type.valueOf(m.getString("sdpType")), m.getString("sdp"));
            // The type round-trips with sendSdp through name() and valueOf. An OFFER needs an
            // answer and goes to onOffer; every other type goes to onRemoteDescription.
            if (sdp.type == SessionDescription.Type.OFFER) {
                listener.onOffer(from, sdp);
            } else {
                listener.onRemoteDescription(from, sdp);
            }
        } else if ("candidate".equals(type)) {
            listener.onIceCandidate(from, new IceCandidate(m.getString("sdpMid"),
                    m.getInt("sdpMLineIndex"), m.getString("sdp")));
        }
    }

    /**
     * The bus is looked up when the task runs on the dispatcher. If it is still null, the event is
     * dropped.
     */
    private void postEvent(final String action, final int code) {
        callbackDispatcher.post(new Runnable() {
            @Override
            public void run() {
                EventBus eventBus = EngineManager.getInstance().getEventBus();
                if (eventBus != null) {
                    eventBus.post(action, code, null);
                }
            }
        });
    }
}

package com.taldato.bailingvideo.engine.blink;

import com.blink.BlinkConnectionFactory;
import com.blink.MediaStream;
import com.taldato.bailingvideo.engine.base.util.UserInfo;
import com.taldato.bailingvideo.engine.core.util.TaskExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RTC客户端：the users in the room and the connections that carry their media. Subclasses decide
 * which connection carries a user: one per peer (V1) or one for the whole room (V2).
 */
public abstract class AudioVideoClient {

    /**
     * 房间内的用户，by user id
     */
    public final Map<String, UserInfo> users = new ConcurrentHashMap<String, UserInfo>();

    private final Map<String, BlinkConnectionClient> connections = new HashMap<String, BlinkConnectionClient>();
    private final ClientCallback callback;
    /** Shared by all connections, so ICE candidates are applied in arrival order. */
    private final TaskExecutor executor = new TaskExecutor();
    private final BlinkConnectionFactory factory = new BlinkConnectionFactory();
    private final MediaStream localStream;
    private final MediaStream probeStream;

    AudioVideoClient(ClientCallback callback) {
        this.callback = callback;
        localStream = factory.createLocalMediaStream("local");
        probeStream = factory.createLocalMediaStream("probe");
    }

    /**
     * The name of the connection that carries the user's media.
     */
    abstract String connectionName(String userId);

    /**
     * Whether an existing connection has to offer again after (re)joining the room.
     */
    public abstract boolean needsRenegotiation();

    /**
     * The user's connection, created on first use.
     */
    public synchronized BlinkConnectionClient getConnection(String userId) {
        String name = connectionName(userId);
        BlinkConnectionClient connection = connections.get(name);
        if (connection == null) {
            connection = new BlinkConnectionClient(name, callback, executor, factory, localStream, probeStream);
            connections.put(name, connection);
        }
        return connection;
    }

    synchronized boolean hasConnections() {
        return !connections.isEmpty();
    }

    public void addUser(String userId, String userName, long talkType, int chatWithCamera) {
        users.put(userId, new UserInfo(userId, userName, talkType, chatWithCamera));
    }

    public void removeUser(String userId) {
        users.remove(userId);
    }

    /**
     * 开始与该用户的连接
     */
    public void startPeer(String userId) {
        getConnection(userId);
    }

    /**
     * 断开该用户的连接
     */
    public void stopPeer(String userId) {
        BlinkConnectionClient connection;
        synchronized (this) {
            connection = connections.remove(connectionName(userId));
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * The user became an observer: observers have no peer.
     */
    public void demoteUser(String userId) {
        stopPeer(userId);
    }

    /**
     * 切换本地用户的身份：observer true stops sending the local stream, false sends it again.
     */
    public synchronized void setNormalUser(boolean observer) {
        for (BlinkConnectionClient connection : connections.values()) {
            connection.switchUserMode(observer, localStream);
        }
    }
}

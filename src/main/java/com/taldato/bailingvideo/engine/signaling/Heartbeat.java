package com.taldato.bailingvideo.engine.signaling;

import com.taldato.bailingvideo.engine.session.EngineManager;

/**
 * 心跳：tells the signaling server this client is still there; the server drops a member that
 * stays silent too long.
 */
public class Heartbeat {

    public void sendBeat() {
        SignalingClient client = EngineManager.getInstance().getSignalingClient();
        if (client != null) {
            client.send("heartbeat");
        }
    }
}

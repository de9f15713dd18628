package com.taldato.bailingvideo.engine.blink;

import android.content.Context;

import com.taldato.bailingvideo.engine.base.util.CallbackDispatcher;
import com.taldato.bailingvideo.engine.session.EngineManager;

/**
 * 服务器转发模式：one connection for the whole room, named by the room id, carries every user.
 * It stays open while users come and go, so after joining again it has to offer anew.
 */
public class AudioVideoClientV2 extends AudioVideoClient {

    public AudioVideoClientV2(Context context, CallbackDispatcher callbackDispatcher, ClientCallback callback) {
        super(callback);
    }

    @Override
    String connectionName(String userId) {
        return EngineManager.getInstance().getSignalingClient().getRoomId();
    }

    @Override
    public boolean needsRenegotiation() {
        return hasConnections();
    }

    /**
     * The room connection carries the others too, so a leaving user does not close it.
     */
    @Override
    public void stopPeer(String userId) {
    }
}

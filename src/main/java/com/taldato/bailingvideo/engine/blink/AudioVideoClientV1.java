package com.taldato.bailingvideo.engine.blink;

import android.content.Context;

import com.taldato.bailingvideo.engine.base.util.CallbackDispatcher;

/**
 * 点对点模式：one connection per peer, named by the peer's user id. Each peer negotiates on its
 * own, so joining the room again needs no renegotiation.
 */
public class AudioVideoClientV1 extends AudioVideoClient {

    public AudioVideoClientV1(Context context, CallbackDispatcher callbackDispatcher, ClientCallback callback) {
        super(callback);
    }

    @Override
    String connectionName(String userId) {
        return userId;
    }

    @Override
    public boolean needsRenegotiation() {
        return false;
    }
}

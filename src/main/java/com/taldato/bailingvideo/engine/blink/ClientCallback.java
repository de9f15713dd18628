package com.taldato.bailingvideo.engine.blink;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

/**
 * Receives SDP-ready, local ICE candidate and room-closed events, keyed by the client's room id.
 */
public interface ClientCallback {
    /**
     * Callback for blink Client
     */
    public void onSdpReady(String name, SessionDescription sdp);

    public void onIceCandidate(String name, IceCandidate candidate);

    public void onRoomClosed(String name);
}

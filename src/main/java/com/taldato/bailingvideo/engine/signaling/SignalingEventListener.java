/*
 * Declares the room events the signaling layer delivers. SignalingClient's dispatch calls
 * onUserJoined, onUserLeft, onOffer, onRemoteDescription and onIceCandidate on its reader thread,
 * and the reader thread reports a dropped connection through onConnectionState.
 */
package com.taldato.bailingvideo.engine.signaling;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

/**
 * 信令事件：what the signaling server tells this client about the room. userId is the user the
 * event comes from or concerns.
 */
public interface SignalingEventListener {

    /**
     * SignalingClient passes 5006 here when its connection ends without leaveRoom.
     */
    void onConnectionState(int result);

    void onStartCapture(int result);

    /**
     * An exception thrown here is caught per message by SignalingClient, so only that message is
     * lost.
     */
    void onUserJoined(String userId, String userName, long userType, long talkType, int chatWithCamera) throws Exception;

    void onUserTimestamp(String userId, long timestamp);

    void onUserLeft(String userId, long userType) throws Exception;

    /**
     * Gets only OFFER descriptions. Answers and other types go to onRemoteDescription.
     */
    void onOffer(String userId, SessionDescription sdp) throws Exception;

    void onRemoteDescription(String userId, SessionDescription sdp) throws Exception;

    void onIceCandidate(String userId, IceCandidate candidate) throws Exception;

    void onInviteUrl(int code, String url);

    void onUserRoleChanged(long to, int doWhat);

    void onRoleNotify(String notifierUid, String notifiedUid, long action);

    void onRoleRequest(String fromUid, long action);

    void onHostControl(long action, String notifiedUid, long type, int status);

    void onRoleRequestFromUser(long to, int doWhat);

    void onHostControlNotify(String notifiedUid, String notifierUid, long action, long type);

    void onChannelAnswer(String fromUid, String notifiedUid, long action, long type, long status);

    void onTalkType(String userId, long type, long updateType);

    void onControlDevice(int type);

    void onScreenSharing(String userId, long enable);

    void onWhiteBoardCreated(String url);

    void onRoomClosed(String fromUserId);
}

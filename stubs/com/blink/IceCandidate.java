// Stand-in for Blink RTC's com.blink.IceCandidate (RongCloud's WebRTC fork, served by no registry):
// one ICE candidate line with the media section it belongs to.
package com.blink;

public class IceCandidate {
  public final String sdpMid;
  public final int sdpMLineIndex;
  public final String sdp;

  public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
    this.sdpMid = sdpMid;
    this.sdpMLineIndex = sdpMLineIndex;
    this.sdp = sdp;
  }
}

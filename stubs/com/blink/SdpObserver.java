// Stand-in for Blink RTC's com.blink.SdpObserver (RongCloud's WebRTC fork, served by no registry):
// told when a connection has created a description or applied one, or failed to.
package com.blink;

public interface SdpObserver {
  void onCreateSuccess(SessionDescription sdp);

  void onSetSuccess();

  void onCreateFailure(String error);

  void onSetFailure(String error);
}

// Stand-in for Blink RTC's com.blink.BlinkConnectionFactory (RongCloud's WebRTC fork, served by no
// registry): makes connections and local streams without media; there is no screen to capture.
package com.blink;

public class BlinkConnectionFactory {
  public BlinkConnection createBlinkConnection(BlinkConnection.RTCConfiguration config,
      MediaConstraints constraints, BlinkConnection.Observer observer) {
    return new BlinkConnection(observer);
  }

  public MediaStream createLocalMediaStream(String label) {
    return new MediaStream(label);
  }

  public void enableScreenSharing(boolean enable) {
  }
}

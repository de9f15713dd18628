// Stand-in for Blink RTC's com.blink.SessionDescription (RongCloud's WebRTC fork, served by no
// registry): an SDP text with its type.
package com.blink;

public class SessionDescription {
  public final Type type;
  public final String description;

  public SessionDescription(Type type, String description) {
    this.type = type;
    this.description = description;
  }

  public enum Type {
    OFFER, ANSWER
  }
}

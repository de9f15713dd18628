// Stand-in for Blink RTC's com.blink.MediaStream (RongCloud's WebRTC fork, served by no registry):
// a named stream that carries no media here (no camera or microphone).
package com.blink;

public class MediaStream {
  final String label;

  MediaStream(String label) {
    this.label = label;
  }
}

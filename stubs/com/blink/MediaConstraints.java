// Stand-in for Blink RTC's com.blink.MediaConstraints (RongCloud's WebRTC fork, served by no
// registry): mandatory and optional key/value constraints.
package com.blink;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
  public final List<KeyValuePair> mandatory = new ArrayList<KeyValuePair>();
  public final List<KeyValuePair> optional = new ArrayList<KeyValuePair>();

  public static class KeyValuePair {
    private final String key;
    private final String value;

    public KeyValuePair(String key, String value) {
      this.key = key;
      this.value = value;
    }
  }
}

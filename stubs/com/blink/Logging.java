// Stand-in for Blink RTC's com.blink.Logging (RongCloud's WebRTC fork, served by no registry):
// switches the native library's tracing; there is no native library here.
package com.blink;

import java.util.EnumSet;

public class Logging {
  public static void enableTracing(String path, EnumSet<TraceLevel> levels) {
  }

  public enum TraceLevel {
    TRACE_DEFAULT
  }
}

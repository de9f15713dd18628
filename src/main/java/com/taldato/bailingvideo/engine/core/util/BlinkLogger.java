/*
 * Static logging facade over android.util.Log: each method compares the shared level with an
 * Android priority, optionally prefixes the thread name, and logs under "blink_" plus the caller's
 * tag. Every method except errorWithThrowable also passes the message, without the thread prefix,
 * to LogRecorder as "tag][message".
 */
package com.taldato.bailingvideo.engine.core.util;

import android.util.Log;

public class BlinkLogger {
  private static String tagPrefix = "blink_";

  /**
   * Minimum priority that gets logged; with the default DEBUG (3), the INFO (4), WARN (5) and
   * ERROR (6) calls all pass, while setting Log.WARN drops info and trace output.
   */
  public static int level = Log.DEBUG;

  /**
   * When true, only the logcat text gets the "[threadName]" prefix; the recorded text never does.
   */
  public static boolean showThread = false;

  public static boolean fileLogging = false;
  public static boolean verbose = false;

  public static void info(String message) {
    if (level <= Log.INFO) {
      String m = message;
      if (showThread) {
        m = "[" + currentThreadName() + "]" + message;
      }
      Log.i(tagPrefix, m);
      // Untagged entries start with "][", the same shape as a tagged entry with an empty tag.
      LogRecorder.record("][" + message);
    }
  }

  public static void infoTagged(String tag, String message) {
    if (level <= Log.INFO) {
      String m = message;
      if (showThread) {
        m = "[" + currentThreadName() + "]" + message;
      }
      Log.i(tagPrefix + tag, m);
      LogRecorder.record(tag + "][" + message);
    }
  }

  /**
   * Both trace methods delegate to the info variants, so they are gated at INFO and written with
   * Log.i.
   */
  public static void traceTagged(String tag, String message) {
    infoTagged(tag, message);
  }

  public static void trace(String message) {
    info(message);
  }

  public static void warnTagged(String tag, String message) {
    if (level <= Log.WARN) {
      String m = message;
      if (showThread) {
        m = "[" + currentThreadName() + "]" + message;
      }
      Log.w(tagPrefix + tag, m);
      LogRecorder.record(tag + "][" + message);
    }
  }

  public static void error(String message) {
    if (level <= Log.ERROR) {
      String m = message;
      if (showThread) {
        m = "[" + currentThreadName() + "]" + message;
      }
      Log.e(tagPrefix, m);
      LogRecorder.record("][" + message);
    }
  }

  public static void errorTagged(String tag, String message) {
    if (level <= Log.ERROR) {
      String m = message;
      if (showThread) {
        m = "[" + currentThreadName() + "]" + message;
      }
      Log.e(tagPrefix + tag, m);
      LogRecorder.record(tag + "][" + message);
    }
  }

  /**
   * Hands the throwable to Log.e so its stack trace reaches logcat; unlike the other error methods
   * it records nothing in LogRecorder.
   */
  public static void errorWithThrowable(String tag, String message, Throwable throwable) {
    if (level <= Log.ERROR) {
      String m = message;
      if (showThread) {
        m = "[" + currentThreadName() + "]" + message;
      }
      Log.e(tagPrefix + tag, m, throwable);
    }
  }

  /**
   * Gets the name of the current thread.
   * 
   * @return the current thread's name
   */
  private static String currentThreadName() {
    return Thread.currentThread().getName();
  }
}

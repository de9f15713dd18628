/*
 * Reads and writes strings in the private SharedPreferences file "BLINK_SETTIONS". The handle is a
 * static field, set by init or lazily from EngineManager.context on first use; if neither is
 * available, prefs stays null and both get and put throw NullPointerException.
 */
package com.taldato.bailingvideo.engine.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldato.bailingvideo.engine.session.EngineManager;

public class SessionSettings {

  private final String tag = "BlinkSessionManager";
  private static SharedPreferences prefs;
  private final static SessionSettings instance = new SessionSettings();

  public SessionSettings() {
  }

  public static SessionSettings getInstance() {
    return instance;
  }

  public static void init(Context context) {
    prefs = context.getSharedPreferences("BLINK_SETTIONS", Context.MODE_PRIVATE);
  }

  public String putString(String key, String value) {
    ensurePrefs();
    SharedPreferences.Editor edit = prefs.edit();
    edit.putString(key, value);
    // commit writes to disk synchronously on the calling thread before returning.
    edit.commit();
    return value;
  }

  public String getString(String key) {
    ensurePrefs();
    BlinkLogger.infoTagged(tag, "getString with key == " + key + "  &result == " + prefs.getString(key, ""));
    // A missing key yields the empty string, not null.
    return prefs.getString(key, "");
  }

  private void ensurePrefs() {
    if (prefs == null && EngineManager.context != null) {
      prefs = EngineManager.context.getSharedPreferences("BLINK_SETTIONS", Context.MODE_PRIVATE);
    }
  }
}

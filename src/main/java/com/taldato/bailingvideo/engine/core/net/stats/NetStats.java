/*
 * Groups StatsEntry objects: three public string-keyed maps for hosts, errors and timeouts, plus
 * one overall entry.
 */
package com.taldato.bailingvideo.engine.core.net.stats;

import java.util.HashMap;

public class NetStats {
  public HashMap<String, StatsEntry> hosts = new HashMap<String, StatsEntry>();
  public StatsEntry overall = new StatsEntry();
  public HashMap<String, StatsEntry> errors = new HashMap<String, StatsEntry>();
  public HashMap<String, StatsEntry> timeouts = new HashMap<String, StatsEntry>();
}

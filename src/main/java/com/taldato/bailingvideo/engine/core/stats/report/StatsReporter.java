package com.taldato.bailingvideo.engine.core.stats.report;

/**
 * Collects a connection's statistics. Each BlinkConnectionClient owns one; the stats come from the
 * connection's observers, which report nothing yet, so there is nothing to hold.
 */
public class StatsReporter {
}

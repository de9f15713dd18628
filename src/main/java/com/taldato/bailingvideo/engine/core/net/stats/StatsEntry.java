/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.taldato.bailingvideo.engine.core.net.stats;

public class StatsEntry {
}

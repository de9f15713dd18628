package com.taldato.bailingvideo.engine.core.net.stats;

/**
 * One ping run: the host and a reply time in ms per packet, -1 where none came.
 */
public class PingResult {
    public String host;
    public float[] times;
}

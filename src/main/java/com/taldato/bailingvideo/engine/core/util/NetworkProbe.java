/*
 * Measures round-trip times by running the system ping command, and maps video profiles onto two
 * EngineManager.Config values. ping builds an argument array, starts the process and passes it to
 * waitWithTimeout, which joins a ProcessWaiter thread for up to 20 seconds. Only a process that
 * has exited comes back, and its output is then scanned line by line for "time=" values. divide2
 * and roundToInt are standalone BigDecimal helpers.
 */
package com.taldato.bailingvideo.engine.core.util;

import android.text.TextUtils;

import com.taldato.bailingvideo.config.VideoProfile;
import com.taldato.bailingvideo.engine.core.net.stats.PingResult;
import com.taldato.bailingvideo.engine.session.EngineManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.concurrent.TimeoutException;

public class NetworkProbe {

    public static boolean enabled;

    /**
     * Sends count packets (-c) of packetSize bytes (-s) within deadline seconds (-w). Returns one
     * reply time per packet, -1 where none was parsed.
     */
    public static PingResult ping(String host, String deadline, String count, String packetSize) {


        BlinkLogger.trace("Sniffer Ping Test Start------");

        PingResult result = new PingResult();

        // A non-numeric count throws NumberFormatException here, outside the try.
        result.times = new float[Integer.valueOf(count)];

        // Slots without a reply stay -1, e.g. count "4" with three replies leaves one -1.
        for (int k = 0; k < result.times.length; k++) {
            result.times[k] = -1;
        }

        result.host = host;
        // Index of the next slot in times; it advances once per parsed reply, so slots fill in the
        // order ping prints the replies.
        int pos = 0;

        // A host starting with '-' would be read by ping as an option, so such a host, like null,
        // gets the all -1 result without running anything.
        if (host == null || host.startsWith("-")) {
            return result;
        }

        // ping options: -c packet count, -s packet size, -w deadline
        String[] cmdArgs = {"ping", "-c", count, "-s", packetSize, "-w", deadline, result.host};
        // Used only for logging; exec receives cmdArgs, so each value reaches ping as one
        // argument, with no shell splitting or quoting.
        String cmd = "ping -c " + count + " -s " + packetSize + " -w " + deadline + " " + result.host;

        BlinkLogger.trace("Sniffer Ping Test " + cmd);

        Process process = null;
        try {
            // An exec failure (IOException) lands in the catch below; by the time reading starts
            // the process has already exited.
            process = waitWithTimeout(Runtime.getRuntime().exec(cmdArgs));

            // On timeout or interrupt, waitWithTimeout has already destroyed the process and
            // process is null, so finally closes nothing and every slot stays -1.
            if (process == null) {
                return result;
            }

            InputStream in = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";

            while ((content = reader.readLine()) != null) {
                stringBuffer.append(content);
                stringBuffer.append("\r\n");
                BlinkLogger.trace("Sniffer Ping Test: " + content);

                if (content.contains("time=")) {
                    // Example: a line ending "ttl=57 time=12.3 ms" yields "12.3", the text between
                    // "time=" and " ms". If a line has "time=" but no " ms", indexOf returns -1,
                    // substring throws, and parsing stops there.
                    int timePos = content.indexOf("time=");
                    int timeEndPos = content.indexOf(" ms");

                    String timeStr = content.substring(timePos + "time=".length(), timeEndPos);

                    // An empty substring, as when " ms" follows "time=" directly, is skipped
                    // without using a slot.
                    if (!TextUtils.isEmpty(timeStr)) {
                        // More replies than count overflow the array; that exception is caught the
                        // same way.
                        result.times[pos++] = Float.valueOf(timeStr);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception ends parsing but keeps the slots already filled, so the result can be
            // partial.
            e.printStackTrace();
        } finally {
            if (process != null) {
                closeQuietly(process.getInputStream());
                closeQuietly(process.getErrorStream());
                closeQuietly(process.getOutputStream());
            }
        }

        return result;
    }

    /**
     * Only IOException is swallowed.
     */
    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException ignore) {
        }
    }

    /**
     * Divides the exact binary values of both doubles to four decimal places, rounding half up:
     * divide2(2, 3) gives 0.6667. A zero divisor throws ArithmeticException.
     */
    public static double divide2(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        BigDecimal b3 = b1.divide(b2, 4, BigDecimal.ROUND_HALF_UP);
        return b3.doubleValue();
    }

    /**
     * Rounds half away from zero: 2.5 becomes 3, -2.5 becomes -3, 2.4999 becomes 2. NaN,
     * infinities and results beyond int range throw NumberFormatException.
     */
    public static int roundToInt(double value) {
        BigDecimal valueBD = new BigDecimal(value);
        return Integer.parseInt(valueBD.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }


    /**
     * Both values are copied from EngineManager.Config once, when NetworkProbe is first
     * initialized; later changes to videoWidth or videoHeight do not reach them.
     */
    public static int minBitrate = EngineManager.Config.videoWidth;
    public static int maxBitrate = EngineManager.Config.videoHeight;

    /**
     * Runs the command and waits up to 20 seconds for it to finish.
     * 
     * @param command The command to execute.
     * @return The finished process, or null if it did not finish in time or the wait was interrupted.
     * @throws java.io.IOException Executing the process failed.
     */
    public static Process execWithTimeout(String command) throws IOException, InterruptedException, TimeoutException {
        // Runtime.exec(String) splits the command on whitespace without a shell, so quotes, pipes
        // and redirections are not interpreted.
        Process process = Runtime.getRuntime().exec(command);
        return waitWithTimeout(process);
    }

    /**
     * Returns the process only if it exited within 20 seconds; otherwise it is destroyed and null
     * comes back, so callers must check before touching its streams.
     */
    private static Process waitWithTimeout(Process process) {
        ProcessWaiter pw = new ProcessWaiter(process);
        pw.start();
        try {
            pw.join(20000);// ms
            // exitCode is still null while waitFor has not returned; once the waiter has ended,
            // join makes its write visible here.
            if (pw.exitCode == null) {
                process.destroy();
                return null;
            }
            return process;
        } catch (InterruptedException ex) {
            // Interrupting the waiter makes its waitFor return, and restoring the caller's
            // interrupt flag lets code further up still see the interruption.
            pw.interrupt();
            Thread.currentThread().interrupt();
            process.destroy();
            return null;
        }
    }

    private static class ProcessWaiter extends Thread {
        private final Process process;
        private Integer exitCode;

        private ProcessWaiter(Process p) {
            this.process = p;
        }

        @Override
        public void run() {
            try {
                // On interrupt exitCode stays null, which waitWithTimeout reads as not finished.
                exitCode = process.waitFor();
            } catch (InterruptedException ignore) {
                return;
            }
        }
    }


    /**
     * Sets EngineManager.Config.audioLevelThreshold by resolution tier, regardless of frame rate:
     * 144p 120, 240p 150, 360p 200 or 250, 480p 350 or 400, 720p 750, 1080p 1500, with the _1
     * variant taking the lower value. Other profiles leave it unchanged, and a null profile throws
     * NullPointerException.
     */
    public static void setMinBitrate(VideoProfile profile) {
        switch (profile) {
            case BLINK_VIDEO_PROFILE_144P_15f:
            case BLINK_VIDEO_PROFILE_144P_24f:
            case BLINK_VIDEO_PROFILE_144P_30f:
                EngineManager.Config.audioLevelThreshold = 120;
                break;

            case BLINK_VIDEO_PROFILE_240P_15f:
            case BLINK_VIDEO_PROFILE_240P_24f:
            case BLINK_VIDEO_PROFILE_240P_30f:
                EngineManager.Config.audioLevelThreshold = 150;
                break;

            case BLINK_VIDEO_PROFILE_360P_15f_1:
            case BLINK_VIDEO_PROFILE_360P_24f_1:
            case BLINK_VIDEO_PROFILE_360P_30f_1:
                EngineManager.Config.audioLevelThreshold = 200;
                break;

            case BLINK_VIDEO_PROFILE_360P_15f_2:
            case BLINK_VIDEO_PROFILE_360P_24f_2:
            case BLINK_VIDEO_PROFILE_360P_30f_2:
                EngineManager.Config.audioLevelThreshold = 250;
                break;

            case BLINK_VIDEO_PROFILE_480P_15f_1:
            case BLINK_VIDEO_PROFILE_480P_24f_1:
            case BLINK_VIDEO_PROFILE_480P_30f_1:
                EngineManager.Config.audioLevelThreshold = 350;
                break;

            case BLINK_VIDEO_PROFILE_480P_15f_2:
            case BLINK_VIDEO_PROFILE_480P_24f_2:
            case BLINK_VIDEO_PROFILE_480P_30f_2:
                EngineManager.Config.audioLevelThreshold = 400;
                break;

            case BLINK_VIDEO_PROFILE_720P_15f:
            case BLINK_VIDEO_PROFILE_720P_24f:
            case BLINK_VIDEO_PROFILE_720P_30f:
                EngineManager.Config.audioLevelThreshold = 750;
                break;

            case BLINK_VIDEO_PROFILE_1080P_15f:
            case BLINK_VIDEO_PROFILE_1080P_24f:
            case BLINK_VIDEO_PROFILE_1080P_30f:
                EngineManager.Config.audioLevelThreshold = 1500;
                break;

            default:
                break;
        }
    }

    /**
     * Uses the same tiers as setMinBitrate but writes EngineManager.Config.pollIntervalMs: 350 for
     * 144p, then 500, 650/800, 1000/1200, 2500, and 4500 for 1080p.
     */
    public static void setMaxBitrate(VideoProfile profile) {
        switch (profile) {
            case BLINK_VIDEO_PROFILE_144P_15f:
            case BLINK_VIDEO_PROFILE_144P_24f:
            case BLINK_VIDEO_PROFILE_144P_30f:
                EngineManager.Config.pollIntervalMs = 350;
                break;

            case BLINK_VIDEO_PROFILE_240P_15f:
            case BLINK_VIDEO_PROFILE_240P_24f:
            case BLINK_VIDEO_PROFILE_240P_30f:
                EngineManager.Config.pollIntervalMs = 500;
                break;

            case BLINK_VIDEO_PROFILE_360P_15f_1:
            case BLINK_VIDEO_PROFILE_360P_24f_1:
            case BLINK_VIDEO_PROFILE_360P_30f_1:
                EngineManager.Config.pollIntervalMs = 650;
                break;

            case BLINK_VIDEO_PROFILE_360P_15f_2:
            case BLINK_VIDEO_PROFILE_360P_24f_2:
            case BLINK_VIDEO_PROFILE_360P_30f_2:
                EngineManager.Config.pollIntervalMs = 800;
                break;

            case BLINK_VIDEO_PROFILE_480P_15f_1:
            case BLINK_VIDEO_PROFILE_480P_24f_1:
            case BLINK_VIDEO_PROFILE_480P_30f_1:
                EngineManager.Config.pollIntervalMs = 1000;
                break;

            case BLINK_VIDEO_PROFILE_480P_15f_2:
            case BLINK_VIDEO_PROFILE_480P_24f_2:
            case BLINK_VIDEO_PROFILE_480P_30f_2:
                EngineManager.Config.pollIntervalMs = 1200;
                break;

            case BLINK_VIDEO_PROFILE_720P_15f:
            case BLINK_VIDEO_PROFILE_720P_24f:
            case BLINK_VIDEO_PROFILE_720P_30f:
                EngineManager.Config.pollIntervalMs = 2500;
                break;

            case BLINK_VIDEO_PROFILE_1080P_15f:
            case BLINK_VIDEO_PROFILE_1080P_24f:
            case BLINK_VIDEO_PROFILE_1080P_30f:
                EngineManager.Config.pollIntervalMs = 4500;
                break;

            default:
                break;
        }
    }
}

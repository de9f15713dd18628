package com.taldato.bailingvideo.engine.core.util;

import com.taldato.bailingvideo.engine.session.EngineManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the engine's log in the app's files directory (blink_log.txt) while
 * BlinkLogger.fileLogging is on, one "time [tag][message]" line per record.
 */
public class LogRecorder {

    public static synchronized void record(String message) {
        if (!BlinkLogger.fileLogging || EngineManager.context == null) {
            return;
        }
        File file = new File(EngineManager.context.getFilesDir(), "blink_log.txt");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " [" + message + "]\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

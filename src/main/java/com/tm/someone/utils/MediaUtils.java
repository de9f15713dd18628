package com.tm.someone.utils;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and length of a media file about to be uploaded. The int argument is the number of
 * decimals the result is rounded to.
 */
public class MediaUtils {

    /** The file's size in MB, e.g. 1572864 bytes with 3 decimals gives 1.5; 0 for a missing file. */
    public static double getFileSize(String path, int decimals) {
        return round(new File(path).length() / 1048576d, decimals);
    }

    /** The audio or video length in seconds, read with MediaMetadataRetriever; 0 when unreadable. */
    public static Double getMediaDuration(String path, int decimals) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return round(millis == null ? 0 : Long.parseLong(millis) / 1000d, decimals);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0d;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static double round(double value, int decimals) {
        return new BigDecimal(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

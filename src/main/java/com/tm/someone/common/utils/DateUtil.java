package com.tm.someone.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversions between "yyyy-MM-dd HH:mm:ss" texts and millisecond time stamps, in the device's
 * time zone.
 */
public class DateUtil {

    /**
     * "2024-01-02 03:04:05" to its milliseconds; 0 when the text does not parse.
     */
    public static long dateToTimeStamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The day, "yyyy-MM-dd". */
    public static String stampToDate3(Long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(stamp));
    }

    /** The hour of the day, "HH" (00-23). */
    public static String stampToDateh(Long stamp) {
        return new SimpleDateFormat("HH").format(new Date(stamp));
    }

    /** The minute, "mm" (00-59). */
    public static String stampToDatem(Long stamp) {
        return new SimpleDateFormat("mm").format(new Date(stamp));
    }
}

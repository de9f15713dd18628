package com.tm.someone.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts for the screens that pick a day and a time.
 */
public class StringUtils {

    /** Milliseconds to "yyyy-MM-dd HH:mm". */
    public static String date_fromat_change(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when the text does not parse. */
    public static long date_fromat_change_4(String date) {
        return DateUtil.dateToTimeStamp(date);
    }
}

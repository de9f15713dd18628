package com.tm.someone.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An order time picked as text goes to the server as a time stamp and comes back as day, hour, minute. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {

    @Test
    public void orderTimeRoundTripsAndBadTextGivesZero() {
        long stamp = DateUtil.dateToTimeStamp("2024-03-05 09:07:00");
        assertEquals("2024-03-05", DateUtil.stampToDate3(stamp));
        assertEquals("09", DateUtil.stampToDateh(stamp));
        assertEquals("07", DateUtil.stampToDatem(stamp));
        assertEquals(stamp + 60_000, DateUtil.dateToTimeStamp("2024-03-05 09:08:00"));
        assertEquals(0, DateUtil.dateToTimeStamp("tomorrow"));
    }
}

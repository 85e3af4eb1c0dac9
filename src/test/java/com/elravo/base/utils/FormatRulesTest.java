/*
 * These are plain JUnit checks, with no Robolectric host, of the static formatters in
 * DistanceUtil, TimeUtil, TimeDateUtils and DoubleUtil. Each is fed fixed inputs or times offset
 * from the current clock.
 */
package com.elravo.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * The time, distance and number formats the lists show.
 */
public class FormatRulesTest {

    /**
     * This is the number of milliseconds in one minute, and every time offset below is built from
     * it.
     */
    private static final long MINUTE = 60_000L;

    @Test
    public void distanceIsInMetersUnderOneKilometerElseInKilometers() {
        // 0.001 degree of latitude is about 111 m
        String near = DistanceUtil.getDistanceFormat(116.4, 39.9, 116.4, 39.901);
        // The pattern accepts either 110m or 111m, with no decimals and no space before the unit.
        assertTrue(near, near.matches("11[01]m"));
        // Beijing to Shanghai, about 1067 km
        String far = DistanceUtil.getDistanceFormat(116.405285, 39.904989, 121.472644, 31.231706);
        // The pattern accepts 1060.00km through 1079.99km: exactly two decimals and the km suffix.
        assertTrue(far, far.matches("10[67]\\d\\.\\d\\dkm"));
    }

    @Test
    public void onlineLabelsCountMinutesHoursThenShowTheDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.getOnLineTimeLabel(now));
        // The extra 1000 ms puts the age just past 45 minutes. Both the label and getOnlineMinute
        // report 45.
        assertEquals("45分钟前", TimeUtil.getOnLineTimeLabel(now - 45 * MINUTE - 1000));
        // 200 minutes is 3 h 20 min and is labelled as 3 hours, so partial hours are dropped.
        assertEquals("3小时前", TimeUtil.getOnLineTimeLabel(now - 200 * MINUTE));
        assertEquals(45, TimeUtil.getOnlineMinute(now - 45 * MINUTE - 1000));
        // 50 hours is two days and two hours, and getOnlineDay returns 2.
        assertEquals(2, TimeUtil.getOnlineDay(now - 50 * 60 * MINUTE));
        // Three days back, the label switches from a relative age to two two-digit numbers joined
        // by a dash.
        assertTrue(TimeUtil.getOnLineTimeLabel(now - 3 * 24 * 60 * MINUTE).matches("\\d\\d-\\d\\d"));
    }

    @Test
    public void messageTimesAreClockTodayYesterdayThenDate() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 5);
        // A time just after midnight today gives the clock time alone, as HH:mm.
        assertEquals("00:05", TimeUtil.onlineTimeLabelNew(today.getTimeInMillis()));
        Calendar lastYear = Calendar.getInstance();
        lastYear.set(2001, Calendar.MARCH, 4);
        assertEquals("2001-03-04", TimeUtil.onlineTimeLabelNew(lastYear.getTimeInMillis()));
        // Epoch 0 gives an empty label, not a date.
        assertEquals("", TimeUtil.onlineTimeLabelNew(0L));
    }

    @Test
    public void serverDatesAreReadAndWrittenInTheirPattern() {
        long time = TimeDateUtils.string2Long("2023-05-06 07:08:09", "yyyy-MM-dd HH:mm:ss");
        assertEquals("05月06日 07:08", TimeDateUtils.date2String(new java.util.Date(time), "MM月dd日 HH:mm"));
        // Unparseable input returns 0 rather than throwing.
        assertEquals(0, TimeDateUtils.string2Long("not a date", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void ratiosHaveTwoDecimals() {
        assertEquals("0.75", DoubleUtil.getPrice(3, 4));
        // 16/9 is 1.777…, which is shown as 1.78, so the ratio is rounded rather than truncated.
        assertEquals("1.78", DoubleUtil.getPrice(16, 9));
    }
}

package com.elravo.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Labels for "when was this user / message last active".
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;

    /**
     * Whole minutes from the time to now.
     */
    public static int getOnlineMinute(long time) {
        return (int) ((System.currentTimeMillis() - time) / MINUTE);
    }

    /**
     * Whole days from the time to now.
     */
    public static int getOnlineDay(long time) {
        return (int) ((System.currentTimeMillis() - time) / (24 * 60 * MINUTE));
    }

    /**
     * "N分钟前" under an hour, "N小时前" under a day, else the date.
     */
    public static String getOnLineTimeLabel(long time) {
        int minute = getOnlineMinute(time);
        if (minute < 1) return "刚刚";
        if (minute < 60) return minute + "分钟前";
        if (minute < 24 * 60) return minute / 60 + "小时前";
        return format(time, "MM-dd");
    }

    /**
     * Today's times as "HH:mm", yesterday's as "昨天", this year's as "MM-dd", else "yyyy-MM-dd".
     */
    public static String onlineTimeLabelNew(Long time) {
        if (time == null || time <= 0) return "";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) return format(time, "yyyy-MM-dd");
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return format(time, "HH:mm");
        if (days == 1) return "昨天";
        return format(time, "MM-dd");
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}

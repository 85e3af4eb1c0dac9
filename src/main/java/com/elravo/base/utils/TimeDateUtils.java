package com.elravo.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeDateUtils {

    /**
     * The time in ms of a date text in the given pattern, 0 when it can't be read.
     */
    public static long string2Long(String time, String pattern) {
        Date date = string2Date(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    /**
     * The date of a text in the given pattern, null when it can't be read.
     */
    public static Date string2Date(String time, String pattern) {
        if (time == null) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}

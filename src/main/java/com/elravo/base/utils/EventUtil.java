package com.elravo.base.utils;

import android.os.SystemClock;

public class EventUtil {

    private static final long DOUBLE_CLICK_TIME = 500;
    private static final EventUtil INSTANCE = new EventUtil();
    private long lastClickTime;

    public static EventUtil getInstance() {
        return INSTANCE;
    }

    /**
     * True for a tap that comes within 500 ms after the last one. A second check made for the
     * same tap (same instant) is not counted as a repeat.
     */
    public boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        long delta = now - lastClickTime;
        if (delta > 0 && delta < DOUBLE_CLICK_TIME) return true;
        lastClickTime = now;
        return false;
    }
}

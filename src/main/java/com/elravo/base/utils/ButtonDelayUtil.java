package com.elravo.base.utils;

public class ButtonDelayUtil {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when the last click is at least a second ago, i.e. this click may go ahead.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean pass = now - lastClickTime >= MIN_DELAY_TIME;
        lastClickTime = now;
        return pass;
    }
}

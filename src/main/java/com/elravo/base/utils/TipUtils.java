/*
 * Buzzes the device through the system vibrator service for a caller-given number of milliseconds,
 * and does nothing without an activity.
 */
package com.elravo.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class TipUtils {

    /**
     * Vibrates for the given milliseconds.
     */
    public static void Vibrate(Activity activity, int milliseconds) {
        if (activity == null) return;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService may return null, so the call is skipped rather than made on a missing
        // service.
        if (vibrator != null) vibrator.vibrate(milliseconds);
    }
}

// Stand-in for MVPArms (com.jess.arms), not served by any registry here: debug logging.
package com.jess.arms.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "ArmsLog";

    private LogUtils() {
    }

    public static void debugInfo(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

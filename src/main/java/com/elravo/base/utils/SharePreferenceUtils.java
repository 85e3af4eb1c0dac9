package com.elravo.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags and texts kept across starts, in the preferences file "share_data".
 */
public class SharePreferenceUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void save(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The flag, false when it was never saved.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * The text, null when it was never saved.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }
}

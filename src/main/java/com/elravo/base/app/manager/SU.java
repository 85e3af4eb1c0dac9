package com.elravo.base.app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value store (strings, kept in SharedPreferences).
 */
public class SU {
    private static final SU instance = new SU();

    public static SU instance() {
        return instance;
    }

    /** The running app's store (Android keeps one SharedPreferences object per name). */
    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("su", Context.MODE_PRIVATE);
    }

    /**
     * The stored value, null when none.
     */
    public String get(String key) {
        return sp().getString(key, null);
    }

    public void set(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}

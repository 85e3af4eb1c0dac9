package com.elravo.base.app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value store (strings, kept in SharedPreferences).
 */
public class SU {
    private static SU instance;
    private final SharedPreferences sp;

    private SU(Context context) {
        sp = context.getSharedPreferences("su", Context.MODE_PRIVATE);
    }

    public static synchronized SU instance() {
        if (instance == null) {
            instance = new SU(Utils.getApp());
        }
        return instance;
    }

    /**
     * The stored value, null when none.
     */
    public String get(String key) {
        return sp.getString(key, null);
    }

    public void set(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}

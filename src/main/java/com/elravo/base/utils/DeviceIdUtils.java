package com.elravo.base.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;

public class DeviceIdUtils {

    /**
     * The device id sent with the activation report. Apps can no longer read the IMEI, so this
     * is the device's ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Application application) {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

/*
 * Shows a confirm/cancel popup about locating. The Activity overload supplies a confirm action
 * that opens the GPS or permission settings, and the Context overload runs whatever action it is
 * given.
 */
package com.elravo.base.utils;

import android.app.Activity;
import android.content.Context;

import com.elravo.base.dialog.CustomPopup;
import com.jess.arms.utils.DeviceUtils;
import com.lxj.xpopup.XPopup;

/**
 * Asks the user to allow locating.
 */
public class LocationStatusPopUtil {

    /**
     * Confirm opens the GPS settings when location is off, else the app's permission settings.
     */
    public static void showOpenLocation(Activity activity, String content, String confirmText) {
        showOpenLocation(activity, content, confirmText, () -> {
            // Location services being off takes priority: the GPS page opens first, and the
            // permission page only opens once location is on.
            if (!DeviceUtils.checkLocationEnabled(activity)) PermissionUtil.openGPSSettings(activity);
            else PermissionUtil.openSettings(activity);
        });
    }

    /**
     * Confirm runs the listener (the user agreed).
     */
    public static void showOpenLocation(Context context, String content, String confirmText, OnConfirmListener listener) {
        // The listener is only called on confirm, so a null listener fails only when the user
        // confirms.
        new XPopup.Builder(context).asCustom(new CustomPopup(context).setContent(content).setConfirmText(confirmText)
                .setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup pop) {
                        // The popup is dismissed before the listener runs; cancel only dismisses
                        // it and never calls the listener.
                        pop.dismiss();
                        listener.onConfirm();
                    }

                    @Override
                    public void cancel(CustomPopup pop) {
                        pop.dismiss();
                    }
                })).show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

/*
 * Shows a loading dialog over an activity and dismisses it; each new show first closes the
 * previous dialog.
 */
package com.elravo.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog at a time.
 */
public class LoadingUtil {

    private static ProgressDialog dialog;

    public static void showDialog(Activity activity) {
        disMiss();
        if (activity == null || activity.isFinishing()) return;
        // The dialog cannot be cancelled by the user, so only disMiss closes it.
        dialog = ProgressDialog.show(activity, null, "加载中…", true, false);
    }

    public static void disMiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}

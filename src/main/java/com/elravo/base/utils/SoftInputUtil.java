/*
 * Hides the soft keyboard for the given window and then clears the view's focus.
 */
package com.elravo.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    public static void hideSoftInput(Activity activity, View view, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(windowToken, 0);
        // Focus is cleared even when no input manager is available.
        view.clearFocus();
    }
}

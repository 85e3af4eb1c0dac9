// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: the options a popup was built with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoOpenSoftInput;
    public XPopupCallback xPopupCallback;
    /** The view an attached popup shows at. */
    public View atView;
}

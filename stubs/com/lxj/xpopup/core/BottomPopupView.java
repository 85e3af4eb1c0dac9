// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: a popup shown as a sheet at the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        popupGravity = Gravity.BOTTOM;
    }
}

// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: a popup shown as centred in the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        popupGravity = Gravity.CENTER;
    }
}

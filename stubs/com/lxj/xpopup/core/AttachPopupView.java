// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: a popup shown as a menu at the window's top end.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
        popupGravity = Gravity.TOP | Gravity.END;
    }
}

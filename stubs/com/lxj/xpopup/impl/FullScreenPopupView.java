// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: a popup filling the window, without shade.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
        popupGravity = Gravity.FILL;
        setBackgroundColor(0);
    }
}

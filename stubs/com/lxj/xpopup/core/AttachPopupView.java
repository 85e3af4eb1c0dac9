// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: a popup shown as a menu at the window's top end,
// under the view it is attached to (XPopup.Builder.atView) if it has one.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
        popupGravity = Gravity.TOP | Gravity.END;
    }

    @Override
    protected void init() {
        super.init();
        if (popupInfo.atView != null && contentView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            ((LayoutParams) contentView.getLayoutParams()).topMargin = at[1] + popupInfo.atView.getHeight();
        }
    }
}

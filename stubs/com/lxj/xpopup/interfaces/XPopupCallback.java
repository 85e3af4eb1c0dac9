// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: the life events of a popup.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Once, after the layout was inflated. */
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** true keeps the popup open on the back key. */
    boolean onBackPressed(BasePopupView popupView);
}

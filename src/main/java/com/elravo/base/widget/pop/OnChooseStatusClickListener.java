/*
 * Callback that hands back three boolean choices together when the user completes them.
 */
package com.elravo.base.widget.pop;

public interface OnChooseStatusClickListener {
    void onComplete(boolean isShare, boolean isComment, boolean isHideSameSex);
}

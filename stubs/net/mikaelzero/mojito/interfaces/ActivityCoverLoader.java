// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: an overlay over the whole viewer.
package net.mikaelzero.mojito.interfaces;

import android.view.View;

public interface ActivityCoverLoader {
    void attach(IMojitoActivity context);

    /** The overlay, built in attach. */
    View providerView();

    /** The user drags the page by (moveX, moveY) px. */
    void move(float moveX, float moveY);

    /** The page went back to full size (isToMax) or the viewer closes (isToMin). */
    void fingerRelease(boolean isToMax, boolean isToMin);

    /** Page position of totalSize is shown. */
    void pageChange(int totalSize, int position);
}

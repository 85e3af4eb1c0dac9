// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: an overlay over one page.
package net.mikaelzero.mojito.loader;

import android.view.View;

import net.mikaelzero.mojito.interfaces.IMojitoFragment;

public interface FragmentCoverLoader {
    /** The overlay (or null); autoLoadTarget tells if the page shows its target url by itself. */
    View attach(IMojitoFragment iMojitoFragment, boolean autoLoadTarget);

    void imageCacheHandle(boolean isCache, boolean hasTargetUrl);

    /** The page went back to full size (isToMax) or the viewer closes (isToMin). */
    void fingerRelease(boolean isToMax, boolean isToMin);

    /** The viewer is gone. */
    void onDestroy();

    /** The user drags the page by (moveX, moveY) px. */
    void move(float moveX, float moveY);
}

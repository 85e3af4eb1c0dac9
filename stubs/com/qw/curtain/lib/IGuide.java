// Stand-in for Curtain (com.qw.curtain), not served by any registry here: a guide on screen.
package com.qw.curtain.lib;

import android.view.View;

public interface IGuide {
    /** A view of the guide's top layout. */
    View findViewByIdInTopView(int id);

    void dismissGuide();
}

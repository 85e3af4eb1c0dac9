// Stand-in for Curtain (com.qw.curtain), not served by any registry here: the outline of a hole in the guide's shade.
package com.qw.curtain.lib.shape;

import android.graphics.Path;
import android.graphics.RectF;

public interface Shape {
    /** Adds the hole over a view's bounds to path. */
    void addTo(Path path, RectF bounds);
}

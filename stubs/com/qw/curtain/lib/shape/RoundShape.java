// Stand-in for Curtain (com.qw.curtain), not served by any registry here: a rounded-rectangle hole.
package com.qw.curtain.lib.shape;

import android.graphics.Path;
import android.graphics.RectF;

public class RoundShape implements Shape {
    private final float radius;

    public RoundShape(float radius) {
        this.radius = radius;
    }

    @Override
    public void addTo(Path path, RectF bounds) {
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }
}

/*
 * Draws one bar split into segments and animates the current one. A Runnable is posted every FRAME
 * ms and adds FRAME / TIME_PER_SEGMENT to progress. When progress reaches 1, segmentFinished
 * either moves on to the next segment and keeps ticking, or reports onFinished after the last one.
 * onDraw paints from position and progress alone. Ticking starts only through setPosition or reset
 * (both go through restart); pause and detaching from the window stop it.
 */
package com.elravo.liaoliao.broadcast.widget.segmentedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One segment per picture; the current segment fills over TIME_PER_SEGMENT, then the next one
 * starts. pause() stops the filling, setPosition() and reset() start it again.
 */
public class SegmentedProgressBar extends View {
    private static final long FRAME = 16;
    /**
     * 2000 ms over 16 ms frames gives a step of 0.008, so a segment fills in about 125 ticks.
     */
    private static final long TIME_PER_SEGMENT = 2000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int segmentCount = 1;
    private int position;
    private float progress;
    private boolean paused;
    private SegmentedProgressBarListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Lets a tick that runs after pause leave without rescheduling itself.
            if (paused) {
                return;
            }
            progress += (float) FRAME / TIME_PER_SEGMENT;
            if (progress >= 1f) {
                // Clamped so the drawn fill never runs past the segment's width.
                progress = 1f;
                segmentFinished();
            } else {
                postDelayed(this, FRAME);
            }
            invalidate();
        }
    };

    public SegmentedProgressBar(Context context) {
        super(context);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void segmentFinished() {
        if (listener != null) {
            // Reported before moving on. If the listener calls pause here, the check below keeps
            // the bar on the full segment.
            listener.onSegmentFinished(position);
        }
        if (paused) {
            return;
        }
        if (position < segmentCount - 1) {
            // Takes the old index, then increments. On segment 1 of 3 this gives onPage(1, 2) and
            // starts segment 2 from empty.
            int old = position++;
            progress = 0;
            if (listener != null) {
                listener.onPage(old, position);
            }
            postDelayed(tick, FRAME);
        } else if (listener != null) {
            // After the last segment no tick is posted, so the bar stays full until setPosition or
            // reset.
            listener.onFinished();
        }
    }

    private void restart() {
        // Drops any pending tick first so that a restart never runs two ticks at once, which would
        // double the fill speed.
        removeCallbacks(tick);
        paused = false;
        progress = 0;
        postDelayed(tick, FRAME);
        invalidate();
    }

    public void setSegmentCount(int count) {
        // Kept at least 1 because onDraw divides by segmentCount; a count of 0 becomes 1.
        segmentCount = Math.max(1, count);
        invalidate();
    }

    public void setPosition(int position) {
        // Clamped to the current count, so set the count first. With 3 segments, 5 becomes 2 and
        // -1 becomes 0.
        this.position = Math.max(0, Math.min(position, segmentCount - 1));
        restart();
    }

    public void reset() {
        position = 0;
        restart();
    }

    public void pause() {
        paused = true;
        removeCallbacks(tick);
    }

    public void setListener(SegmentedProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap is 4 dp. Each segment's width is (width − gap × (n − 1)) / n. For example, a 300
        // px view at density 2 with 3 segments has a gap of 8 px, and each segment is (300 − 16) /
        // 3 ≈ 94.7 px.
        float gap = 4 * getResources().getDisplayMetrics().density;
        float width = (getWidth() - gap * (segmentCount - 1)) / segmentCount;
        for (int i = 0; i < segmentCount; i++) {
            float left = i * (width + gap);
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
            // Segments before position are drawn full, the current one to progress, and later ones
            // empty, over a translucent white track.
            float filled = i < position ? 1f : i == position ? progress : 0f;
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, 0, left + width * filled, getHeight(), paint);
        }
    }
}

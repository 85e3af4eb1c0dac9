/*
 * Draws a horizontal track for values 18 to 60 with two round thumbs joined by a coloured range,
 * and lets the user drag either thumb. Touch x is mapped to a value, and values back to x, over
 * the padded width minus one thumb radius on each side, so the thumbs stay inside the view. The
 * low value is kept at or below the high one both in the setters and in the drag code, and the
 * listener hears the start of a drag, every change and its end.
 */
package com.elravo.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs picking an age range (18 to 60 years, 18-30 at first).
 */
public class SeekBarPressure extends View {

    private static final double MIN = 18, MAX = 60;
    private static final int COLOR_TRACK = Color.parseColor("#E5E5E5");
    private static final int COLOR_RANGE = Color.parseColor("#9580FF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private double progressLow = MIN, progressHigh = 30;
    private boolean draggingLow;
    private OnSeekBarChangeListener listener;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Thumb radius is 10dp in pixels; the track stroke is a third of it.
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setProgressLow(double progressLow) {
        // Each setter clamps against the other's current value, so order matters: with low 18 and
        // high 30, setProgressLow(40) gives 30; set the high value first to widen upward.
        this.progressLow = clamp(progressLow, MIN, progressHigh);
        invalidate();
    }

    public void setProgressHigh(double progressHigh) {
        this.progressHigh = clamp(progressHigh, progressLow, MAX);
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height wraps a full thumb plus vertical padding; width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float xOf(double progress) {
        float start = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingRight() - radius - start;
        // Linear map: with no padding, a 220px view and radius 10, start is 10 and usable width
        // 200, so 39 lands at 10 + 200 * 21 / 42 = 110.
        return (float) (start + width * (progress - MIN) / (MAX - MIN));
    }

    private double progressOf(float x) {
        float start = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingRight() - radius - start;
        // Before layout the usable width is 0 or less, so the minimum is returned instead of
        // dividing by it; touches beyond either end clamp to 18 or 60.
        return width <= 0 ? MIN : clamp(MIN + (x - start) / width * (MAX - MIN), MIN, MAX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(COLOR_TRACK);
        // The grey full track is drawn first, the coloured range over it, then both thumbs on top.
        canvas.drawLine(xOf(MIN), y, xOf(MAX), y, paint);
        paint.setColor(COLOR_RANGE);
        canvas.drawLine(xOf(progressLow), y, xOf(progressHigh), y, paint);
        canvas.drawCircle(xOf(progressLow), y, radius, paint);
        canvas.drawCircle(xOf(progressHigh), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double progress = progressOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag away once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb nearer the finger is picked; on a tie, as when both thumbs sit at the
                // same spot, the high one moves.
                draggingLow = Math.abs(event.getX() - xOf(progressLow)) < Math.abs(event.getX() - xOf(progressHigh));
                if (listener != null) listener.onProgressBefore();
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                // Each thumb is clamped against the other, so they can meet but not cross.
                if (draggingLow) progressLow = Math.min(progress, progressHigh);
                else progressHigh = Math.max(progress, progressLow);
                invalidate();
                // Values reach the listener as unrounded doubles, such as 24.7.
                if (listener != null) listener.onProgressChanged(this, progressLow, progressHigh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the drag, so the after call pairs with the before call
                // sent on down.
                if (listener != null) listener.onProgressAfter();
                return true;
        }
        // Other actions, such as extra pointers, go to the default View handling.
        return super.onTouchEvent(event);
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh);

        void onProgressBefore();

        void onProgressAfter();
    }
}

/*
 * Holds a row's content and its swipe menu side by side and shows the menu by scrolling the whole
 * layout horizontally, from 0 (closed) to the menu width (open). The content takes the row's
 * width; menu children are measured at their own width and the content's height and placed after
 * it. The nested touch listener, added to a RecyclerView, decides when a horizontal drag becomes a
 * swipe, feeds moves to moveBy, snaps on release and keeps the one open row so it can close it
 * when another touch starts.
 */
package com.elravo.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the content and whose other children are a menu laid out to
 * its right, shown by swiping the row to the left.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs at least one child; the first sets the height for every menu item.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            // Menu items get unlimited width so they size to their content, and exactly the
            // content's height.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content is stretched to this layout's width, so the menu starts just past the
            // visible edge: a 360px row with menus of 80 and 100 puts them at 360-440 and 440-540.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    /**
     * How far the row can be swiped: the width of the menu.
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) width += getChildAt(i).getMeasuredWidth();
        return width;
    }

    void moveBy(int dx) {
        // Keeps the scroll within 0..menu width; a positive dx moves the content left and reveals
        // more menu.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
    }

    public void close() {
        // Closing is immediate, with no animation.
        scrollTo(0, 0);
    }

    /**
     * Swipes the rows of a RecyclerView: a horizontal drag moves the row under the finger, and on
     * release it opens when more than half of its menu shows. Touching another row closes the
     * open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Travel in pixels a drag must exceed before it counts, from the platform's scaled touch
         * slop.
         */
        private final int touchSlop;
        private SwipeItemLayout touched;
        /**
         * The row left open after the last release; at most one is tracked.
         */
        private SwipeItemLayout open;
        private float downX, downY, lastX;
        private boolean swiping;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture resets the swipe flag and records where it starts.
                    swiping = false;
                    downX = lastX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A touch anywhere else, empty space included, closes the open row and claims
                    // the whole gesture, so that tap never reaches the list's items; touching the
                    // open row itself keeps it open.
                    if (open != null && open != touched) {
                        open.close();
                        open = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // A swipe needs horizontal travel beyond the slop and greater than the
                    // vertical travel: with slop 8, dx 20 and dy 5 starts one, dx 20 and dy 25
                    // does not.
                    if (touched != null && Math.abs(e.getX() - downX) > touchSlop
                            && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                        swiping = true;
                        // Stops the RecyclerView's parent from taking the gesture once the swipe
                        // starts.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!swiping || touched == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // lastX minus x is positive when the finger moves left; lastX is only set on
                    // down, so the first move jumps by all travel since then, slop included.
                    touched.moveBy((int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps open past half: with a 180px menu, scroll 91 or more opens it and
                    // exactly 90 closes it.
                    if (touched.getScrollX() > touched.getMenuWidth() / 2) {
                        touched.scrollTo(touched.getMenuWidth(), 0);
                        open = touched;
                    } else {
                        touched.close();
                    }
                    swiping = false;
                    break;
            }
        }

        /**
         * Requests from children to keep their events change nothing in this listener.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

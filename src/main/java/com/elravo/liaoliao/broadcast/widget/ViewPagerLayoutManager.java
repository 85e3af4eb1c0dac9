/*
 * Lays out a RecyclerView like LinearLayoutManager and adds a PagerSnapHelper so scrolling settles
 * on one item. The listener learns three things: onInitComplete when a child attaches as the only
 * child, onPageRelease whenever a child detaches, and onPageSelected when scrolling comes to rest
 * on the snapped view. scrollVerticallyBy records the direction in drift, which the detach
 * callback reads to tell whether the list moved forward.
 */
package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows one item per screen and snaps page by page, reporting the page selected and
 * the page released to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    /**
     * Bound to the RecyclerView in onAttachedToWindow. After that it also finds which view the
     * list rested on.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Direction of the last scroll step: >= 0 towards later pages.
     */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Fires when the attached view is the only child, which is the case when the first
            // page has just been laid out.
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (listener != null) {
                // drift holds the dy of the last vertical scroll step, so isNext is true when that
                // step went down the list or was zero.
                listener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Binds the snap helper and the attach listener to whichever RecyclerView uses this
        // manager.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only a list at rest reports a page. isBottom compares the snapped position with the last
        // index, so 9 of 10 items counts as the bottom.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the direction before scrolling so that detach callbacks raised during this
        // scroll step see it.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }
}

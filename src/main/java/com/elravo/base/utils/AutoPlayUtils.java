package com.elravo.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

/**
 * Plays the first fully visible video of a list and releases it once it scrolls away.
 */
public class AutoPlayUtils {

    public static int positionInList = -1;

    public static void onScrollPlayVideo(RecyclerView recyclerView, int jzvdId, int firstVisiblePosition, int lastVisiblePosition) {
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) continue;
            View view = child.findViewById(jzvdId);
            if (view instanceof Jzvd && getViewVisiblePercent(view) == 1f) {
                Jzvd player = (Jzvd) view;
                if (positionInList != i + firstVisiblePosition) {
                    if (player.state != Jzvd.STATE_PLAYING) player.startButton.performClick();
                    positionInList = i + firstVisiblePosition;
                }
                break;
            }
        }
    }

    /**
     * Releases the playing video when its item is at the edge of the visible range and less than
     * the given part of it is visible.
     */
    public static void onScrollReleaseAllVideos(int firstVisiblePosition, int lastVisiblePosition, float percent) {
        if (Jzvd.CURRENT_JZVD == null || positionInList < 0) return;
        if (positionInList <= firstVisiblePosition || positionInList >= lastVisiblePosition - 1) {
            if (getViewVisiblePercent(Jzvd.CURRENT_JZVD) < percent) {
                Jzvd.releaseAllVideos();
                positionInList = -1;
            }
        }
    }

    /**
     * The first and the last visible position over all columns.
     */
    public static int[] getOutRange(StaggeredGridLayoutManager manager) {
        int[] first = manager.findFirstVisibleItemPositions(null);
        int[] last = manager.findLastVisibleItemPositions(null);
        int min = Integer.MAX_VALUE, max = -1;
        for (int p : first) min = Math.min(min, p);
        for (int p : last) max = Math.max(max, p);
        return new int[]{min, max};
    }

    private static float getViewVisiblePercent(View view) {
        if (view == null || view.getHeight() == 0) return 0f;
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) return 0f;
        return (float) rect.height() / view.getHeight();
    }
}

package com.elravo.liaoliao.broadcast.widget.segmentedprogressbar;

public interface SegmentedProgressBarListener {

    /**
     * The bar moved on from one segment to the next.
     */
    void onPage(int oldPageIndex, int newPageIndex);

    /**
     * The last segment is full.
     */
    void onFinished();

    /**
     * The segment at index is full (before moving on).
     */
    void onSegmentFinished(int index);
}

package com.elravo.liaoliao.broadcast.widget;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * The first page is laid out.
     */
    void onInitComplete();

    /**
     * The page at position left the screen; isNext is true when the list moved on to a later page.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The list came to rest on position; isBottom is true for the last page.
     */
    void onPageSelected(int position, boolean isBottom);
}

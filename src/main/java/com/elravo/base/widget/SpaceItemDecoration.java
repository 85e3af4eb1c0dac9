/*
 * Sets each item's offsets from the six sizes given at construction; RecyclerView adds these
 * around the item when laying it out.
 */
package com.elravo.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces every item by left / top / right / bottom, plus firstTop above the first item and
 * lastBottom below the last one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom, firstTop, lastBottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom, int firstTop, int lastBottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.firstTop = firstTop;
        this.lastBottom = lastBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view being removed can report NO_POSITION (-1), which matches neither end case and
        // gets only the plain spacing.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(left, top, right, bottom);
        if (position == 0) outRect.top += firstTop;
        // With a single item, position 0 is also the last, so it gets both extras.
        if (position == state.getItemCount() - 1) outRect.bottom += lastBottom;
    }
}

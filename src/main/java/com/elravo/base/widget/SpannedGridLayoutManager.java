/*
 * Lays out every adapter item in one pass: the attached views are scrapped, the cell size is
 * computed from the width and column count, and items are placed in adapter order on a grid of
 * taken flags that grows row by row. The span lookup gives each item's size, place finds and marks
 * its slot, and free tests a slot. Each item is measured to exactly its spanned cells minus its
 * decoration insets and positioned from the padded origin.
 */
package com.elravo.base.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of square-ish cells where an item may span several columns and rows. Each item takes
 * the first free place (row by row, left to right) that its span fits in.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    private final GridSpanLookup spanLookup;
    private final int columns;
    /**
     * Width divided by height; 2 makes cells half as tall as they are wide.
     */
    private final float cellAspectRatio;

    /**
     * @param cellAspectRatio width / height of a cell
     */
    public SpannedGridLayoutManager(GridSpanLookup spanLookup, int columns, float cellAspectRatio) {
        this.spanLookup = spanLookup;
        this.columns = columns;
        this.cellAspectRatio = cellAspectRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views go to the scrap first so the loop can reattach them by position.
        detachAndScrapAttachedViews(recycler);
        // Integer division drops the remainder: 1000px over 3 columns gives 333px cells and leaves
        // 1px unused on the right.
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        // E.g. 333px wide at ratio 0.75 gives 444px tall.
        int cellHeight = (int) (cellWidth / cellAspectRatio);
        List<boolean[]> taken = new ArrayList<>();
        Rect insets = new Rect();
        for (int position = 0; position < state.getItemCount(); position++) {
            SpanInfo span = spanLookup.getSpanInfo(position);
            // Spans are forced to 1..columns wide and at least 1 tall, so an oversized lookup
            // value still fits one row.
            int colSpan = Math.max(1, Math.min(span.columnSpan, columns));
            int rowSpan = Math.max(1, span.rowSpan);
            // The taken flags are fresh each pass, so placement depends only on item order and
            // spans.
            int[] cell = place(taken, colSpan, rowSpan);
            View view = recycler.getViewForPosition(position);
            addView(view);
            calculateItemDecorationsForChild(view, insets);
            int width = colSpan * cellWidth;
            int height = rowSpan * cellHeight;
            // Subtracting the decoration insets keeps the decorated box equal to the spanned
            // cells; the size is floored at 0 when insets are larger.
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + cell[1] * cellWidth;
            int top = getPaddingTop() + cell[0] * cellHeight;
            // Bounds include the decorations, matching the measured size plus insets.
            layoutDecorated(view, left, top, left + width, top + height);
        }
    }

    /**
     * Marks and returns {row, column} of the first free place for the span.
     */
    private int[] place(List<boolean[]> taken, int colSpan, int rowSpan) {
        // Scans rows without end and always returns, because rows past the grid's end are free.
        // With 3 columns, a 2x2 item takes row 0 col 0, a 1x1 then fits at row 0 col 2, a 2x1 goes
        // to row 2 col 0, and a later 1x1 fills the hole at row 1 col 2.
        for (int row = 0; ; row++) {
            for (int col = 0; col + colSpan <= columns; col++) {
                if (free(taken, row, col, colSpan, rowSpan)) {
                    for (int r = row; r < row + rowSpan; r++) {
                        while (taken.size() <= r) taken.add(new boolean[columns]);
                        for (int c = col; c < col + colSpan; c++) taken.get(r)[c] = true;
                    }
                    return new int[]{row, col};
                }
            }
        }
    }

    private boolean free(List<boolean[]> taken, int row, int col, int colSpan, int rowSpan) {
        // Rows beyond the list have nothing taken, so stopping at taken.size() counts them as
        // free.
        for (int r = row; r < row + rowSpan && r < taken.size(); r++) {
            for (int c = col; c < col + colSpan; c++) {
                if (taken.get(r)[c]) return false;
            }
        }
        return true;
    }

    public interface GridSpanLookup {
        SpanInfo getSpanInfo(int position);
    }

    public static class SpanInfo {
        /**
         * Default span for items that need one cell.
         */
        public static final SpanInfo SINGLE_CELL = new SpanInfo(1, 1);

        public int columnSpan;
        public int rowSpan;

        public SpanInfo(int columnSpan, int rowSpan) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }
    }
}

/*
 * Shows a text in a vertical layout of two TextViews: the content, capped at COLLAPSED_LINES lines
 * with an ellipsis, and a label under it that toggles the cap. setText resets to the collapsed
 * state and decides after layout whether the label is needed. toggleExpansionStatus flips the
 * state, and both the label and, with setGoneExpansion(true), the text itself call it. The
 * OnExpandListener hears each flip with the new state.
 */
package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in at most COLLAPSED_LINES lines, with "展开" / "收起" under it when it is longer.
 * With setGoneExpansion(true) the label stays hidden and a tap on the text toggles it.
 */
public class ExpandableTextView extends LinearLayout {
    /**
     * Used as the line cap in the constructor, in setText and when collapsing, so it is the single
     * place to change the collapsed height.
     */
    private static final int COLLAPSED_LINES = 4;
    private final TextView contentView;
    private final TextView toggleView;
    /**
     * Reset to false by every setText, so a new text always starts collapsed.
     */
    private boolean expanded;
    /**
     * Read when the posted check in setText runs, so call setGoneExpansion before setText to keep
     * the label hidden from the start.
     */
    private boolean goneExpansion;
    private OnExpandListener expandListener;

    public interface OnExpandListener {
        void onExpand(boolean expanded);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#1C1C1E"));
        contentView.setTextSize(15);
        contentView.setMaxLines(COLLAPSED_LINES);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#9580FF"));
        toggleView.setText("展开");
        toggleView.setVisibility(GONE);
        // The label always toggles; with goneExpansion it stays hidden, so only the text's own
        // click handler can toggle.
        toggleView.setOnClickListener(v -> toggleExpansionStatus());
        addView(contentView);
        addView(toggleView);
    }

    public TextView getContentTextView() {
        return contentView;
    }

    /**
     * Shows the text collapsed.
     */
    public void setText(CharSequence text) {
        expanded = false;
        contentView.setMaxLines(COLLAPSED_LINES);
        contentView.setText(text);
        toggleView.setText("展开");
        toggleView.setVisibility(GONE);
        // Whether the text overflows is known only once the content has a layout, so the check is
        // posted to run after this layout pass. Until then the label stays hidden.
        contentView.post(() -> toggleView.setVisibility(!goneExpansion && isLong() ? VISIBLE : GONE));
    }

    private boolean isLong() {
        // True only when a layout exists and its last shown line has ellipsized characters. For
        // example, a six-line text capped at 4 lines has ellipsis on line index 3, so it counts as
        // long. Before layout this returns false.
        return contentView.getLayout() != null && contentView.getLayout().getLineCount() > 0
                && contentView.getLayout().getEllipsisCount(contentView.getLayout().getLineCount() - 1) > 0;
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setGoneExpansion(boolean goneExpansion) {
        this.goneExpansion = goneExpansion;
        toggleView.setVisibility(GONE);
        // Passing null removes the text's toggle handler when goneExpansion is turned off again.
        contentView.setOnClickListener(goneExpansion ? v -> toggleExpansionStatus() : null);
        contentView.setClickable(goneExpansion);
    }

    public void setExpand(OnExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Expands a collapsed text, collapses an expanded one.
     */
    public void toggleExpansionStatus() {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the cap so every line shows. The label text follows the new
        // state, and the listener is told after the view has changed.
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? "收起" : "展开");
        if (expandListener != null) {
            expandListener.onExpand(expanded);
        }
    }
}

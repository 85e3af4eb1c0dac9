// Stand-in for XTabLayout (com.androidkun.xtablayout), not served by any registry here: a row of text tabs made from a
// ViewPager's page titles; tapping a tab turns the pager, turning the pager selects the tab.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tab is a plain TextView taking an equal share of the width, gray when unselected and black
 * when selected, with no indicator line. The AttributeSet goes only to LinearLayout, so the real
 * XTabLayout's own styling attributes, such as indicator and text colours, have no effect here.
 */
public class XTabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** One tab per page title; the pager's current page is selected. */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        tabs.clear();
        selected = null;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, -1, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selected) {
                    tab.select();
                }
            }
        });
        if (!tabs.isEmpty()) {
            getTabAt(viewPager.getCurrentItem()).select();
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private final int position;
        private final CharSequence text;
        private final TextView view;

        Tab(int position, CharSequence text) {
            this.position = position;
            this.text = text;
            view = new TextView(getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.GRAY);
            view.setOnClickListener(v -> select());
        }

        public CharSequence getText() {
            return text;
        }

        public void select() {
            Tab old = selected;
            selected = this;
            if (old != null && old != this) {
                old.view.setTextColor(Color.GRAY);
            }
            view.setTextColor(Color.BLACK);
            if (viewPager != null && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                if (old == this) {
                    listener.onTabReselected(this);
                } else {
                    if (old != null) {
                        listener.onTabUnselected(old);
                    }
                    listener.onTabSelected(this);
                }
            }
        }
    }
}

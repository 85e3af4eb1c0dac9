// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry here: a scrolling row of the adapter's titles with its
// indicator drawn over them; the selected title is scrolled into view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The library's CommonNavigator is a FrameLayout that holds its own scroll view; this one is the
 * scroll view itself.
 */
public class CommonNavigator extends HorizontalScrollView {
    private final FrameLayout box;
    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private int selected, scrollState;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        box = new FrameLayout(context);
        addView(box, new LayoutParams(-2, -1));
        titles = new LinearLayout(context);
        box.addView(titles, new FrameLayout.LayoutParams(-2, -1));
    }

    /**
     * Titles and indicator are built only here; the library's adapter can call
     * notifyDataSetChanged to rebuild them, which this stub has no way to do.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        if (indicator != null) {
            box.removeView((View) indicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i), new LinearLayout.LayoutParams(-2, -1));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            // The library hands an indicator the measured positions of the titles instead of the
            // title views.
            indicator.onTitlesProvide(titles);
            box.addView((View) indicator, new FrameLayout.LayoutParams(-1, -1));
        }
        onPageSelected(Math.min(selected, Math.max(0, adapter.getCount() - 1)));
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titles.getChildAt(index);
    }

    /** The title at position leaves and the next one enters by positionOffset. */
    public void onPageScrolled(int position, float positionOffset) {
        int count = titles.getChildCount();
        if (positionOffset > 0 && position + 1 < count) {
            boolean leftToRight = position >= selected;
            title(position).onLeave(position, count, positionOffset, leftToRight);
            title(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        if (scrollState == 0) {
            settle();
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        View title = titles.getChildAt(position);
        if (title != null) {
            smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == 0) {
            settle();
        }
    }

    /** At rest the selected title has fully entered and the others have fully left. */
    private void settle() {
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == selected) {
                title(i).onEnter(i, count, 1f, false);
            } else {
                title(i).onLeave(i, count, 1f, false);
            }
        }
    }
}

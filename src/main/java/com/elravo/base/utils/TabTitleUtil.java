/*
 * Builds the custom title view of one pager tab and drives its look from the indicator's
 * callbacks. Selection sets fixed colors and bold text and reports the index. onEnter and onLeave
 * blend color and size by the swipe fraction, so a title grows as it comes in and shrinks as it
 * goes out.
 */
package com.elravo.base.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elravo.base.R;
import com.elravo.base.interfaces.ISelectCallback;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.List;

public class TabTitleUtil {

    /**
     * Fills a tab title: bold dark when selected, grey otherwise, growing from 16sp to 22sp while
     * it is swiped in. The callback gets the index of each tab that is selected.
     */
    public static void initCuView(Context context, ImageView ivFilter, CommonPagerTitleView titleView,
                                  List<String> pageTitle, int position, ISelectCallback callback) {
        // A fresh layout is inflated on each call, so each tab's title keeps its own TextView.
        View customLayout = LayoutInflater.from(context).inflate(R.layout.indexe_home_title_layout, null);
        TextView titleText = customLayout.findViewById(R.id.tv);
        titleText.setText(pageTitle.get(position));
        titleView.setContentView(customLayout);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(context.getResources().getColor(R.color.color_0F0F0F));
                titleText.getPaint().setFakeBoldText(true);
                // callback may be null. It is only told about selection, never about deselection.
                if (callback != null) callback.callback(index);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(context.getResources().getColor(R.color.color_575757));
                titleText.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                titleText.setTextColor(ArgbEvaluatorHolder.eval(leavePercent,
                        context.getResources().getColor(R.color.color_151718), context.getResources().getColor(R.color.color_666666)));
                // The size runs from 22 at leavePercent 0 down to 22 × 0.725 ≈ 15.95 at 1, and is
                // about 18.98 at 0.5; setTextSize takes sp.
                titleText.setTextSize(22 * (1 + (0.725f - 1) * leavePercent));
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                titleText.setTextColor(ArgbEvaluatorHolder.eval(enterPercent,
                        context.getResources().getColor(R.color.color_666666), context.getResources().getColor(R.color.color_151718)));
                // This mirrors onLeave: enterPercent 0 gives about 15.95sp, 0.5 gives about
                // 18.98sp and 1 gives 22sp.
                titleText.setTextSize(22 * (0.725f + (1 - 0.725f) * enterPercent));
            }
        });
    }
}

// Stand-in for ViewPagerIndicator (com.zhpan.indicator), not served by any registry here: a row of dots, the current page's in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize, current, normalColor = 0x80FFFFFF, checkedColor = 0xFFFFFFFF;
    private float radius = 3 * getResources().getDisplayMetrics().density;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (radius * 4 * pageSize), widthMeasureSpec), resolveSize((int) (radius * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only plain circles are drawn, and the checked dot jumps on selection; the real view
        // draws the chosen style and slides the checked mark while the pager scrolls.
        float x = (getWidth() - radius * 4 * pageSize) / 2 + radius * 2;
        for (int i = 0; i < pageSize; i++, x += radius * 4) {
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}

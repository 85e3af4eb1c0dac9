// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry here: a rounded line under the current title that slides
// with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Line as wide as its title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line of a fixed width (10dp). */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float lineHeight, lineWidth;
    private int mode;
    private float yOffset, roundRadius, offset;
    private int position;
    private List<Integer> colors = Arrays.asList(0xFF000000);
    private ViewGroup titles;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Line height and the MODE_EXACTLY width are fixed at 3dp and 10dp here, while the library
        // lets callers set both.
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** Distance of the line from the bottom. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** One colour per page, repeated. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitlesProvide(ViewGroup titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View from = titles == null ? null : titles.getChildAt(position);
        if (from == null) {
            return;
        }
        View to = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        float center = (from.getLeft() + from.getRight()) / 2f;
        center += ((to.getLeft() + to.getRight()) / 2f - center) * offset;
        float width = mode == MODE_EXACTLY ? lineWidth : from.getWidth() + (to.getWidth() - from.getWidth()) * offset;
        float bottom = getHeight() - yOffset;
        rect.set(center - width / 2, bottom - lineHeight, center + width / 2, bottom);
        // The colour switches at once here; the library blends the current and next page's colours
        // by the scroll offset.
        paint.setColor(colors.get(position % colors.size()));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}

/*
 * Customises the standard JZVideo player for inline feed video. It hides the start button, the top
 * and bottom controls and the bottom progress bar in the UI states it overrides. Only clicks on
 * the video surface reach the player. The poster stays visible while preparing and is hidden once
 * playing. Drawing clips the view so its top corners are rounded. setFullThumb switches the player
 * to crop-fill when the video size arrives, and reset restores the shared default display type.
 */
package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ConvertUtils;
import com.elravo.liaoliao.broadcast.R;

public class VolumeJzvd extends JzvdStd {

    /**
     * Read only in onVideoSizeChanged, so it must be set before the video reports its size.
     */
    private boolean fullThumb;

    public VolumeJzvd(Context context) {
        super(context);
    }

    public VolumeJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        startButton.setVisibility(GONE);
    }

    @Override
    public void reset() {
        // The display type is a static field shared by all players. Resetting it stops the crop
        // set by a fullThumb player from carrying over to the next video.
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER;
        super.reset();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view, such as the start button, are dropped, so play and pause are
        // toggled only from the surface.
        if (v.getId() == R.id.surface_container) {
            super.onClick(v);
        }
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        //WIFI is allowed
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_blur_video_layout;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        //处理上下黑边
        if (fullThumb) {
            // Set before super so the size change is laid out with crop-fill, which removes the
            // top and bottom black bars.
            setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        }
        super.onVideoSizeChanged(width, height);

    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        bottomProgressBar.setVisibility(GONE);
        posterImageView.setVisibility(GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        startButton.setVisibility(GONE);
    }

    @Override
    public void changeUIToPreparingPlaying() {
        super.changeUIToPreparingPlaying();
        startButton.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        posterImageView.setVisibility(VISIBLE);

    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        startButton.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        posterImageView.setVisibility(VISIBLE);

    }

    /**
     * Left empty, so the player keeps its current UI instead of switching to an error layout.
     */
    @Override
    public void changeUiToError() {

    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        startButton.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        // The first four radii are the x and y radii of the top-left and top-right corners (4 dp
        // each); the last four are zero, so only the top corners are rounded.
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), new float[]{ConvertUtils.dp2px(4), ConvertUtils.dp2px(4), ConvertUtils.dp2px(4), ConvertUtils.dp2px(4), 0, 0, 0, 0}, Path.Direction.CW);
        // Turns on anti-aliasing and bitmap filtering to smooth the clipped edge.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    public void setFullThumb(boolean fullThumb) {
        this.fullThumb = fullThumb;
    }
}

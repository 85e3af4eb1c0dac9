package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.jzvd.JzvdStd;

/**
 * The video page of the full-screen feed: the poster shows the video's thumbnail until it plays.
 */
public class GraphicVideoJzvd extends JzvdStd {

    public GraphicVideoJzvd(Context context) {
        super(context);
    }

    public GraphicVideoJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A portrait video fills the page; a landscape one fits its width.
     */
    public void setVideoInfo(int w, int h, String thumbnail) {
        posterImageView.setScaleType(h > w ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        Glide.with(getContext()).load(thumbnail).into(posterImageView);
    }
}

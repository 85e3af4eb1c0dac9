package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elravo.liaoliao.broadcast.R;

import cn.jzvd.JzvdStd;

/**
 * A feed video over a blurred copy of its cover (blurBg), which fills the space the video leaves.
 */
public class BlurJzvd extends JzvdStd {
    public ImageView blurBg;

    public BlurJzvd(Context context) {
        super(context);
    }

    public BlurJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        blurBg = findViewById(R.id.blur_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_blur_video_layout;
    }
}

package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.GraphicImgAdapter;
import com.youth.banner.Banner;

/**
 * The pictures of one post in the full-screen feed. A double tap anywhere on it is reported to
 * the DoubleClick listener; swipes still page the banner.
 */
public class EventBanner extends Banner<UserNewsResultBean.MediaUrl, GraphicImgAdapter> {
    private DoubleClick doubleClick;
    private final GestureDetector detector;

    public interface DoubleClick {
        void onDoubleClick();
    }

    public EventBanner(Context context) {
        this(context, null);
    }

    public EventBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClick != null) {
                    doubleClick.onDoubleClick();
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Time each picture stays before the banner moves on.
     */
    public void setDelayTime(long delay) {
        setLoopTime(delay);
    }

    public void setDoubleClick(DoubleClick doubleClick) {
        this.doubleClick = doubleClick;
    }
}

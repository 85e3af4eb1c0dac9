// Stand-in for Curtain (com.qw.curtain), not served by any registry here: a first-run guide laid over the
// activity's window: a shade with holes over the views it names, and a top layout above it.
package com.qw.curtain.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

public class Curtain {
    private final FragmentActivity activity;
    private final Map<View, Shape> hollows = new LinkedHashMap<>();
    private int topViewId;
    private CallBack callBack;

    public Curtain(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public Curtain(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Leaves a hole of this shape over the view. */
    public Curtain withShape(View which, Shape shape) {
        hollows.put(which, shape);
        return this;
    }

    public Curtain setTopView(int layoutId) {
        topViewId = layoutId;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        // The guide is added straight into the activity's decor view, so the back key passes
        // through to the activity and does not close it. Curtain shows its guide in a dialog
        // fragment.
        new Guide(activity).show();
    }

    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    private class Guide extends FrameLayout implements IGuide {
        private final Path path = new Path();
        private View topView;

        Guide(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
        }

        void show() {
            if (topViewId != 0) {
                topView = LayoutInflater.from(getContext()).inflate(topViewId, this, false);
                addView(topView);
            }
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new ViewGroup.LayoutParams(-1, -1));
            if (callBack != null) {
                callBack.onShow(this);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int[] me = new int[2], at = new int[2];
            getLocationInWindow(me);
            path.reset();
            for (Map.Entry<View, Shape> hollow : hollows.entrySet()) {
                View view = hollow.getKey();
                view.getLocationInWindow(at);
                float left = at[0] - me[0], top = at[1] - me[1];
                hollow.getValue().addTo(path, new RectF(left, top, left + view.getWidth(), top + view.getHeight()));
            }
            canvas.save();
            canvas.clipOutPath(path);
            canvas.drawColor(0xAA000000);
            canvas.restore();
        }

        @Override
        public View findViewByIdInTopView(int id) {
            return topView == null ? null : topView.findViewById(id);
        }

        @Override
        public void dismissGuide() {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
                if (callBack != null) {
                    callBack.onDismiss(this);
                }
            }
        }
    }
}

/*
 * Base activity over MVPArms' BaseActivity that adds a short toast for messages and a looping hint
 * animation for guide overlays.
 */
package com.elravo.base.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.elravo.base.utils.IUnused;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.qw.curtain.lib.IGuide;

import javax.inject.Inject;

public abstract class AppBaseActivity<P extends IPresenter> extends BaseActivity<P> {
    /**
     * Because this is field injection, the subclass's Dagger component must be able to provide an
     * IUnused, or the graph does not compile.
     */
    @Inject
    IUnused mUnused;

    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the view viewId of a guide's top view bob up and down until the guide is gone.
     */
    public void setTipsAnimation(IGuide guide, int viewId) {
        View view = guide.findViewByIdInTopView(viewId);
        // Each 1000 ms cycle moves the view 20 px up and back down. The INFINITE repeat keeps it
        // running, and nothing here cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -20f, 0f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}

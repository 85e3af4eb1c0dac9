// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: a popup shown as a full-window
// view on the activity's decor view, over a dim shade; dismiss() takes it off again.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** The popup's window: dismiss() closes the popup. */
    public final DialogInterface dialog = new DialogInterface() {
        @Override
        public void cancel() {
            BasePopupView.this.dismiss();
        }

        @Override
        public void dismiss() {
            BasePopupView.this.dismiss();
        }
    };
    /** Where the layout sits in the window. */
    protected int popupGravity = Gravity.CENTER;
    protected View contentView;
    private boolean created, showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** The popup's layout (0 = none). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Height cap of the layout in px (0 = none). */
    protected int getMaxHeight() {
        return 0;
    }

    /** Runs once, before the first show: inflates the layout, then onCreate(). */
    protected void init() {
        if (getImplLayoutId() != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) contentView.getLayoutParams()).gravity = popupGravity;
            contentView.setClickable(true);
            addView(contentView);
        }
        onCreate();
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    private XPopupCallback callback() {
        return popupInfo.xPopupCallback;
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) (context instanceof Activity ? context : null);
    }

    /** Adds the popup over the activity's window (nothing without an activity). */
    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (showing || activity == null) {
            return this;
        }
        if (!created) {
            created = true;
            init();
            if (callback() != null) {
                callback().onCreated(this);
            }
        }
        if (callback() != null) {
            callback().beforeShow(this);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new ViewGroup.LayoutParams(-1, -1));
        showing = true;
        requestFocus();
        if (popupInfo.autoOpenSoftInput && contentView != null && contentView.requestFocus()) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(findFocus(), 0);
        }
        onShow();
        if (callback() != null) {
            callback().onShow(this);
        }
        return this;
    }

    /**
     * The view is removed, and onDismiss and the callback's onDismiss run synchronously here.
     * XPopup plays a dismiss animation first and calls them only after it ends.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        if (callback() != null) {
            callback().beforeDismiss(this);
        }
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (callback() != null) {
            callback().onDismiss(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && (callback() == null || !callback().onBackPressed(this))
                && popupInfo.dismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int max = getMaxHeight();
        if (contentView != null && max > 0 && contentView.getMeasuredHeight() > max) {
            contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY));
        }
    }
}

/*
 * Centered XPopup view inflated from index_pop_complete_info. Its submit button dismisses the
 * popup and then calls the optional ToCompleteListener.
 */
package com.elravo.index.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elravo.index.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks the user to complete the profile; the button hands over to the listener and closes.
 */
public class CompleteInfoPop extends CenterPopupView {
    private ToCompleteListener listener;

    public CompleteInfoPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.index_pop_complete_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup dismisses before ok is called, so the listener runs while it is closing; with
        // no listener the button only closes it.
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.ok();
            }
        });
    }

    /**
     * Returns this for chaining; the listener must be set before the button is tapped.
     */
    public CompleteInfoPop setToCompleteListener(ToCompleteListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ToCompleteListener {
        void ok();
    }
}

/*
 * Bottom sheet that confirms deleting a comment. The 删除 view dismisses the sheet and then runs
 * OnDelListener.onDel, and the cancel view only dismisses it.
 */
package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.elravo.liaoliao.broadcast.R;

/**
 * Asks before a comment is deleted; 删除 runs the listener.
 */
public class delCommentsPop extends BottomPopupView {
    private final OnDelListener listener;

    public interface OnDelListener {
        void onDel();
    }

    public delCommentsPop(Context context, OnDelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_del_comments;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_del).setOnClickListener(v -> {
            dismiss();
            // Called without a null check, so the constructor must be given a listener.
            listener.onDel();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}

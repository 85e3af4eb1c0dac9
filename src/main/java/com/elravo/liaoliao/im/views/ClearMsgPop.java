/*
 * Centered popup with no layout of its own, because getImplLayoutId returns the parent's value
 * unchanged.
 */
package com.elravo.liaoliao.im.views;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class ClearMsgPop extends CenterPopupView {
    public ClearMsgPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return super.getImplLayoutId();
    }
}

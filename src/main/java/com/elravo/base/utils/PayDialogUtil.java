/*
 * Shows a popup telling the user they have too few beans. Confirming dismisses it and routes to
 * the wallet page; cancelling only dismisses it.
 */
package com.elravo.base.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.dialog.CustomPopup;
import com.lxj.xpopup.XPopup;

/**
 * Shown when the user has too few beans: leads to the wallet to buy more.
 */
public class PayDialogUtil {

    public static void showPopup(Context context) {
        new XPopup.Builder(context).asCustom(new CustomPopup(context).setContent("颜豆不足，是否前往充值？").setConfirmText("去充值")
                .setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup pop) {
                        pop.dismiss();
                        // The path must match the wallet page's ARouter route, and the given
                        // context starts it.
                        ARouter.getInstance().build("/mine/user_wallet").navigation(context);
                    }

                    @Override
                    public void cancel(CustomPopup pop) {
                        pop.dismiss();
                    }
                })).show();
    }
}

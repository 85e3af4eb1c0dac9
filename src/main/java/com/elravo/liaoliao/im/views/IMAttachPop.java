/*
 * Attach popup with two actions: clearing the message list after a confirmation dialog, and
 * opening the push settings screen through the router path. The clear action does not touch
 * message data itself. It broadcasts the request on the EventBus, and whichever subscriber is
 * listening handles it.
 */
package com.elravo.liaoliao.im.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.elravo.liaoliao.im.R;

import org.simple.eventbus.EventBus;

public class IMAttachPop extends AttachPopupView {

    private LinearLayout clear_history_but,push_setting_but;
    private Context mContext;

    public IMAttachPop(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.im_popup_attach;
    }

    @Override
    protected void init() {
        super.init();
        clear_history_but = findViewById(R.id.clear_history_but);
        push_setting_but = findViewById(R.id.push_setting_but);
        clear_history_but.setOnClickListener(view -> {
            new XPopup.Builder(getContext())
                    .asConfirm("清空消息列表", "清空消息列表后，暂无恢复，请确定是否清空消息列表？", () -> {

                        // Posts false under the tag "delete_history", so a subscriber must
                        // register for that exact tag to receive the clear request.
                        EventBus.getDefault().post(false,"delete_history");

                        dialog.dismiss();
                    })
                    .show();
        });

        push_setting_but.setOnClickListener(view -> {
                ARouter.getInstance().build("/im/pushSetActivity").navigation();
        });
    }
}

/*
 * Each test calls a UserStatusPopUtil entry point on a host activity, then looks up the popup it
 * showed by class, reads its texts by view id and clicks its buttons. Refusals are built with Gson
 * from JSON that has succ false and a needDone code. The kind of popup therefore depends on that
 * code, or on succ alone when the reply is allowed.
 */
package com.elravo.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.R;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.realface.mjzy.AppTest;

/**
 * The real-person / VIP gates: a refused action only ever shows the way to verify or to pay.
 */
public class UserStatusGateTest extends AppTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        ARouter.init(RuntimeEnvironment.getApplication());
        activity = host();
    }

    private static SuccessResult refused(String needDone) {
        // Only needDone varies, and msg is always "no". Any other prompt text the tests read
        // therefore comes from the util for that code, not from the reply.
        return new Gson().fromJson("{\"succ\":false,\"needDone\":\"" + needDone + "\",\"msg\":\"no\"}", SuccessResult.class);
    }

    @Test
    public void realPersonGateAsksForVerification() {
        // needDone Real leads to a single CustomPopup, not the two-choice VipOrAuthPopup.
        UserStatusPopUtil.showReleaseTip(activity, refused("Real"), 1);
        CustomPopup popup = popup(activity, CustomPopup.class);
        assertTrue(popup.isShow());
        assertEquals("只有完成真人认证才能发布动态", text(popup, R.id.tv_content));
        popup.findViewById(R.id.tv_cancel).performClick();
        assertTrue(popup.isDismiss());
    }

    @Test
    public void realOrVipGateOffersBothAndGrantsNothing() {
        UserStatusPopUtil.showReleaseTip(activity, refused("RealOrVip"), 1);
        VipOrAuthPopup popup = popup(activity, VipOrAuthPopup.class);
        assertEquals("前往认证", text(popup, R.id.tv_confirm_auth));
        assertEquals("成为VIP", text(popup, R.id.tv_confirm_vip));
        popup.findViewById(R.id.tv_confirm_vip).performClick();
        assertTrue(popup.isDismiss());
        // No CustomPopup follows the VIP button, so choosing to pay opens no further gate prompt.
        assertNull(popup(activity, CustomPopup.class));
    }

    @Test
    public void allowedReleaseShowsNoPrompt() {
        SuccessResult ok = new SuccessResult();
        ok.setSucc(true);
        // A reply with succ true falls through, and neither popup class is found afterwards.
        UserStatusPopUtil.showReleaseTip(activity, ok, 1);
        assertNull(popup(activity, CustomPopup.class));
        assertNull(popup(activity, VipOrAuthPopup.class));
    }

    @Test
    public void refusedChatReportsTheChosenWayOut() {
        List<String> chosen = new ArrayList<>();
        // This refusal carries no needDone, and the popup shows the reply's own msg word for word.
        PersonChatBean bean = new Gson().fromJson("{\"succ\":false,\"msg\":\"今日私聊次数已用完\"}", PersonChatBean.class);
        UserStatusPopUtil.PopupListener listener = new UserStatusPopUtil.PopupListener() {
            @Override
            public void onOtherWx() {
                chosen.add("wx");
            }

            @Override
            public void onOtherChat() {
                chosen.add("chat");
            }
        };
        UserStatusPopUtil.showPrivateChat(activity, bean, listener);
        CustomPopup popup = popup(activity, CustomPopup.class);
        assertEquals("今日私聊次数已用完", text(popup, R.id.tv_content));
        popup.findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShow());
        // showPrivateChat is called again because the cancel click closed the first popup.
        UserStatusPopUtil.showPrivateChat(activity, bean, listener);
        popup(activity, CustomPopup.class).findViewById(R.id.tv_confirm).performClick();
        // Across the two popups, the cancel and confirm clicks together produce onOtherChat
        // followed by onOtherWx, in that order.
        assertEquals(List.of("chat", "wx"), chosen);
    }
}

/*
 * Drives the first login screen through WeChat, QQ and one-tap sign-in, each fed an account
 * through a stub.* system property. A success must open the index screen, finish this one and
 * leave the user readable from the UserService route. One test checks that the activation flag is
 * stored on start. The last one walks failed and cancelled attempts, which must leave no user and
 * no next screen.
 */
package com.elravo.liaoliao.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.R;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.SharePreferenceUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.realface.mjzy.AppTest;
import cn.realface.mjzy.wxapi.WXEntryActivity;

public class LoginFirstActivityTest extends AppTest {
    /**
     * Kept as a string because only the class name of the started intent's component is compared.
     */
    private static final String INDEX = "com.elravo.index.mvp.ui.activity.IndexActivity";

    /**
     * Clears every account property before each test, so a value left by an earlier test cannot
     * make a sign-in succeed; the cancel test relies on starting with none.
     */
    @Before
    public void noAccounts() {
        for (String service : new String[]{"stub.wx.account", "stub.qq.account", "stub.shanyan.account"}) {
            System.clearProperty(service);
        }
    }

    private LoginFirstActivity open() {
        return start(Robolectric.buildActivity(LoginFirstActivity.class));
    }

    /**
     * WeChat answers by starting the app's WXEntryActivity.
     */
    private static void weChatAnswers(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so a later awaitNextScreen sees
        // only what the app starts after WeChat's reply.
        Intent answer = shadowOf(from).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    private static String awaitNextScreen(Activity from) {
        // peek leaves the intent in place while polling; the get after it removes that same
        // intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static UserService users() {
        return (UserService) ARouter.getInstance().build("/login/UserService").navigation();
    }

    @Test
    public void weChatLoginEndsOnTheMainScreenWithTheUserStored() {
        System.setProperty("stub.wx.account", "acct:zhangwei");
        LoginFirstActivity activity = open();
        activity.findViewById(R.id.tv_login_wx).performClick();
        weChatAnswers(activity);
        assertEquals(INDEX, awaitNextScreen(activity));
        assertTrue(activity.isFinishing());
        assertEquals(10001, users().getUserInfo().getUser().getId());
        assertTrue(users().getUserDetail().isVip());
        // Polled rather than asserted at once, as the IM login user may be set only after the
        // switch to the index screen.
        waitFor(() -> "10001".equals(TUIKit.getLoginUser()));
    }

    @Test
    public void qqLoginEndsOnTheMainScreenWithTheUserStored() {
        System.setProperty("stub.qq.account", "acct:wangfang");
        LoginFirstActivity activity = open();
        activity.findViewById(R.id.tv_login_qq).performClick();
        assertEquals(INDEX, awaitNextScreen(activity));
        assertEquals(10005, users().getUserInfo().getUser().getId());
        assertEquals("Famale", users().getUserDetail().getSex());
    }

    @Test
    public void oneTapLoginEndsOnTheMainScreen() {
        System.setProperty("stub.shanyan.account", "acct:zhoujie");
        LoginFirstActivity activity = open();
        activity.findViewById(R.id.tv_login_one_key).performClick();
        assertEquals(INDEX, awaitNextScreen(activity));
        assertEquals("周杰", users().getUserDetail().getNick());
    }

    @Test
    public void activationIsReportedOnStart() {
        LoginFirstActivity activity = open();
        waitFor(() -> SharePreferenceUtils.getBoolean(activity, "active_report"));
    }

    @Test
    public void cancelledOrMissingSignInStaysOnTheLoginScreen() {
        LoginFirstActivity activity = open();
        activity.findViewById(R.id.tv_login_wx).performClick();
        // With no WeChat account property set, the tap starts no activity, so there is no reply to
        // play.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.tv_login_qq).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("QQ登录失败"));
        System.setProperty("stub.qq.account", "cancel");
        activity.findViewById(R.id.tv_login_qq).performClick();
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        System.setProperty("stub.wx.account", "cancel");
        // Both cancels show the same text, so clearing the toasts first proves the WeChat cancel
        // raised its own.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_login_wx).performClick();
        weChatAnswers(activity);
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        idle(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(users().getUserInfo());
    }
}

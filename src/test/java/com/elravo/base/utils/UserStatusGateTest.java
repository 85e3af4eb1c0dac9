package com.elravo.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The real-person / VIP gates: a refused action only ever shows the way to verify or to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStatusGateTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        ARouter.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <T extends View> T shown(Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    private static SuccessResult refused(String needDone) {
        return new Gson().fromJson("{\"succ\":false,\"needDone\":\"" + needDone + "\",\"msg\":\"no\"}", SuccessResult.class);
    }

    @Test
    public void realPersonGateAsksForVerification() {
        UserStatusPopUtil.showReleaseTip(activity, refused("Real"), 1);
        CustomPopup popup = shown(CustomPopup.class);
        assertTrue(popup.isShow());
        assertEquals("只有完成真人认证才能发布动态", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        popup.findViewById(R.id.tv_cancel).performClick();
        assertTrue(popup.isDismiss());
    }

    @Test
    public void realOrVipGateOffersBothAndGrantsNothing() {
        UserStatusPopUtil.showReleaseTip(activity, refused("RealOrVip"), 1);
        VipOrAuthPopup popup = shown(VipOrAuthPopup.class);
        assertEquals("前往认证", ((TextView) popup.findViewById(R.id.tv_confirm_auth)).getText().toString());
        assertEquals("成为VIP", ((TextView) popup.findViewById(R.id.tv_confirm_vip)).getText().toString());
        popup.findViewById(R.id.tv_confirm_vip).performClick();
        assertTrue(popup.isDismiss());
        assertNull(shown(CustomPopup.class));
    }

    @Test
    public void allowedReleaseShowsNoPrompt() {
        SuccessResult ok = new SuccessResult();
        ok.setSucc(true);
        UserStatusPopUtil.showReleaseTip(activity, ok, 1);
        assertNull(shown(CustomPopup.class));
        assertNull(shown(VipOrAuthPopup.class));
    }

    @Test
    public void refusedChatReportsTheChosenWayOut() {
        List<String> chosen = new ArrayList<>();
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
        CustomPopup popup = shown(CustomPopup.class);
        assertEquals("今日私聊次数已用完", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        popup.findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShow());
        UserStatusPopUtil.showPrivateChat(activity, bean, listener);
        shown(CustomPopup.class).findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("chat", "wx"), chosen);
    }
}

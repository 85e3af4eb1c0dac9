package com.elravo.liaoliao.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elravo.base.R;
import com.elravo.liaoliao.login.service.UserServiceImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.realface.mjzy.Backend;
import cn.realface.mjzy.wxapi.WXEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseWebMoreActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void bindsWeChatToTheUser() {
        Backend.signedOut();
        UserServiceImpl users = Backend.login("acct:webuser");
        System.setProperty("stub.wx.account", "wx-union-42");
        String url = Backend.baseUrl() + "box.html";
        ActivityController<BaseWebMoreActivity> controller = Robolectric.buildActivity(BaseWebMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseWebMoreActivity.class).putExtra("url", url).putExtra("title", "盲盒交友")).setup();
        BaseWebMoreActivity activity = controller.get();
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("盲盒交友", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View bind = activity.findViewById(R.id.tv_bind_wx);
        assertEquals(View.VISIBLE, bind.getVisibility());

        bind.performClick();
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        Backend.await(() -> "wx-union-42".equals(users.getUserDetail().getWxUnionid()));
        assertEquals(View.GONE, bind.getVisibility());
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        System.clearProperty("stub.wx.account");
        controller.pause().stop().destroy();
    }
}

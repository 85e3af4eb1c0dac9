/*
 * Opens the web screen with a test-server URL and a title, checks that the WebView loaded that URL
 * and that the title is shown, then taps the bind button and answers as WeChat. It waits until the
 * logged-in user holds the union id, after which the button must be hidden and a success toast
 * shown.
 */
package com.elravo.liaoliao.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.elravo.base.R;
import com.elravo.liaoliao.login.service.UserServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.realface.mjzy.AppTest;
import cn.realface.mjzy.wxapi.WXEntryActivity;

public class BaseWebMoreActivityTest extends AppTest {

    @Test
    public void bindsWeChatToTheUser() {
        UserServiceImpl users = login("webuser");
        System.setProperty("stub.wx.account", "wx-union-42");
        String url = server.baseUrl() + "box.html";
        BaseWebMoreActivity activity = start(Robolectric.buildActivity(BaseWebMoreActivity.class,
                intent(BaseWebMoreActivity.class).putExtra("url", url).putExtra("title", "盲盒交友")));
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("盲盒交友", text(activity, R.id.tv_title));
        View bind = activity.findViewById(R.id.tv_bind_wx);
        assertEquals(View.VISIBLE, bind.getVisibility());

        bind.performClick();
        // Setting up WXEntryActivity with the intent the click started stands for WeChat's reply
        // reaching the app.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> "wx-union-42".equals(users.getUserDetail().getWxUnionid()));
        assertEquals(View.GONE, bind.getVisibility());
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        System.clearProperty("stub.wx.account");
    }
}

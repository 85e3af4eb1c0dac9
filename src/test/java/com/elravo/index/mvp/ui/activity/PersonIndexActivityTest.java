/*
 * Each test logs in as one account and starts PersonIndexActivity for the user id passed in the
 * userId extra. It then waits for viewContent to show before reading the activity's exposed
 * fields, clicking by view id and waiting for selected states, dialogs or texts. The block test
 * checks its result by querying the server's home list directly. The last test runs
 * PersonInvisibleActivity with the same intent for a plain account and a VIP account.
 */
package com.elravo.index.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elravo.index.R;
import com.elravo.index.mvp.ui.fragment.PayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.realface.mjzy.AppTest;

/**
 * A user's page (J48) and the hidden-profile gate before it (J11).
 */
public class PersonIndexActivityTest extends AppTest {
    /**
     * The user id opened by three tests. The first test shows this page with the real-person
     * badge.
     */
    private static final int WANGFANG = 10005;

    private PersonIndexActivity page(String account, int userId) {
        login(account);
        PersonIndexActivity page = start(Robolectric.buildActivity(PersonIndexActivity.class,
                intent(PersonIndexActivity.class).putExtra("userId", userId)));
        // viewContent turning visible marks the profile as loaded, and the tests read fields only
        // after that.
        waitFor(() -> page.viewContent.getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void aVipManLikesAVerifiedWomanAndGetsHerWeChat() {
        PersonIndexActivity page = page("zhangwei", WANGFANG);
        assertNotNull(find(page.viewContent, "王芳"));
        assertEquals("已通过真人认证", page.tvAuth.getText().toString());
        // For this VIP viewer, both realManView and llNotVip stay hidden.
        assertEquals(View.GONE, page.realManView.getVisibility());
        assertEquals(View.GONE, page.llNotVip.getVisibility());
        click(page.viewContent, R.id.view_love);
        waitFor(page.loveView::isSelected);
        // A second tap on view_love clears the selection, so the like toggles.
        click(page.viewContent, R.id.view_love);
        waitFor(() -> !page.loveView.isSelected());
        click(page.viewContent, R.id.ivWx);
        waitFor(() -> find(page.getWindow().getDecorView(), "TA的微信：wangfang_wx") != null);
    }

    @Test
    public void aPlainManIsOfferedVipForTheWeChatAndAChatCardForTheGreeting() {
        PersonIndexActivity page = page("liqiang", 10006);
        assertEquals(View.VISIBLE, page.realManView.getVisibility());
        assertEquals(View.VISIBLE, page.llNotVip.getVisibility());
        click(page.viewContent, R.id.ivWx);
        // Without VIP, the WeChat button brings up a PayFragment tagged dialog instead of the
        // WeChat ID.
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PayFragment);
        click(page.viewContent, R.id.view_hi);
        waitFor(() -> find(page.getWindow().getDecorView(), "开通会员后才能进行此操作") != null);
    }

    @Test
    public void onesOwnPageOffersToEditAndBackCloses() {
        PersonIndexActivity page = page("zhangwei", 10001);
        assertEquals(View.VISIBLE, page.viewEdtParent.getVisibility());
        // On one's own page the edit area shows and viewOther is hidden.
        assertEquals(View.GONE, page.viewOther.getVisibility());
        click(page.getWindow().getDecorView(), R.id.view_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void blockingHidesTheUserFromTheHomeLists() {
        PersonIndexActivity page = page("zhangwei", WANGFANG);
        click(page.getWindow().getDecorView(), R.id.toolbar_more_iv);
        click(page.getWindow().getDecorView(), com.elravo.base.R.id.tv_confirm);
        waitFor(page::isFinishing);
        String body = "{\"listType\":\"MaleReco\",\"prefer\":{\"cityCode\":\"110100\"},\"oper\":true}";
        // Once the block is confirmed and the page finishes, the check goes to the server's first
        // home-list page with the same account's token, bypassing the UI.
        assertFalse(post("loadUsersByIndexFirst", body, token("zhangwei")).contains("王芳"));
    }

    @Test
    public void theHiddenProfileGateLetsAVipThroughAndSendsOthersToTheVipPage() {
        login("liqiang");
        Intent gate = intent(PersonInvisibleActivity.class).putExtra("userId", WANGFANG);
        PersonInvisibleActivity plain = start(Robolectric.buildActivity(PersonInvisibleActivity.class, gate));
        click(plain.getWindow().getDecorView(), R.id.btnCancel);
        click(plain.getWindow().getDecorView(), R.id.btnSubmit);
        // The plain account stays on the gate: cancel followed by submit neither finishes it nor
        // starts any activity.
        assertFalse(plain.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        login("zhangwei");
        PersonInvisibleActivity vip = start(Robolectric.buildActivity(PersonInvisibleActivity.class, gate));
        click(vip.getWindow().getDecorView(), R.id.btnSubmit);
        // For the VIP account, the same intent forwards to PersonIndexActivity with the same
        // userId, and the gate finishes.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonIndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WANGFANG, next.getIntExtra("userId", 0));
        assertTrue(vip.isFinishing());
    }
}

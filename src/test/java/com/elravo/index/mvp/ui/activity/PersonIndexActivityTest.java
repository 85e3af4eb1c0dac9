package com.elravo.index.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elravo.index.IndexCase;
import com.elravo.index.R;
import com.elravo.index.mvp.ui.fragment.PayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A user's page (J48) and the hidden-profile gate before it (J11).
 */
public class PersonIndexActivityTest extends IndexCase {
    private static final int WANGFANG = 10005;

    private PersonIndexActivity page(String account, int userId) {
        login(account);
        PersonIndexActivity page = start(Robolectric.buildActivity(PersonIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonIndexActivity.class).putExtra("userId", userId)));
        waitFor(() -> page.viewContent.getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void aVipManLikesAVerifiedWomanAndGetsHerWeChat() {
        PersonIndexActivity page = page("zhangwei", WANGFANG);
        assertTrue(shows(page.viewContent, "王芳"));
        assertEquals("已通过真人认证", page.tvAuth.getText().toString());
        assertEquals(View.GONE, page.realManView.getVisibility());
        assertEquals(View.GONE, page.llNotVip.getVisibility());
        click(page.viewContent, R.id.view_love);
        waitFor(page.loveView::isSelected);
        click(page.viewContent, R.id.view_love);
        waitFor(() -> !page.loveView.isSelected());
        click(page.viewContent, R.id.ivWx);
        waitFor(() -> shows(page.getWindow().getDecorView(), "TA的微信：wangfang_wx"));
    }

    @Test
    public void aPlainManIsOfferedVipForTheWeChatAndAChatCardForTheGreeting() {
        PersonIndexActivity page = page("liqiang", 10006);
        assertEquals(View.VISIBLE, page.realManView.getVisibility());
        assertEquals(View.VISIBLE, page.llNotVip.getVisibility());
        click(page.viewContent, R.id.ivWx);
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PayFragment);
        click(page.viewContent, R.id.view_hi);
        waitFor(() -> shows(page.getWindow().getDecorView(), "开通会员后才能进行此操作"));
    }

    @Test
    public void onesOwnPageOffersToEditAndBackCloses() {
        PersonIndexActivity page = page("zhangwei", 10001);
        assertEquals(View.VISIBLE, page.viewEdtParent.getVisibility());
        assertEquals(View.GONE, page.viewOther.getVisibility());
        click(page.getWindow().getDecorView(), R.id.view_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void blockingHidesTheUserFromTheHomeLists() throws Exception {
        PersonIndexActivity page = page("zhangwei", WANGFANG);
        click(page.getWindow().getDecorView(), R.id.toolbar_more_iv);
        click(page.getWindow().getDecorView(), com.elravo.base.R.id.tv_confirm);
        waitFor(page::isFinishing);
        String body = "{\"listType\":\"MaleReco\",\"prefer\":{\"cityCode\":\"110100\"},\"oper\":true}";
        assertFalse(post("loadUsersByIndexFirst", body, token()).contains("王芳"));
    }

    @Test
    public void theHiddenProfileGateLetsAVipThroughAndSendsOthersToTheVipPage() {
        login("liqiang");
        Intent gate = new Intent(RuntimeEnvironment.getApplication(), PersonInvisibleActivity.class).putExtra("userId", WANGFANG);
        PersonInvisibleActivity plain = start(Robolectric.buildActivity(PersonInvisibleActivity.class, gate));
        click(plain.getWindow().getDecorView(), R.id.btnCancel);
        click(plain.getWindow().getDecorView(), R.id.btnSubmit);
        assertFalse(plain.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        login("zhangwei");
        PersonInvisibleActivity vip = start(Robolectric.buildActivity(PersonInvisibleActivity.class, gate));
        click(vip.getWindow().getDecorView(), R.id.btnSubmit);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonIndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WANGFANG, next.getIntExtra("userId", 0));
        assertTrue(vip.isFinishing());
    }
}

/*
 * Tests the rights card grid. rights() logs in, hosts the routed RightsFragment and waits for its
 * two cards; exchange() taps a card and waits for the ExchangeRightsFragment shown with tag
 * "dialog" in the child fragment manager. Submitting either adds one card to the tapped entry or,
 * when the user has no beans, shows a toast and leaves the dialog open.
 */
package com.elravo.index.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.index.R;
import com.elravo.index.mvp.ui.adapter.RightsAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.realface.mjzy.AppTest;

/**
 * The rights cards (J15): the grid shows the cards the user holds; beans buy one more.
 */
public class RightsFragmentTest extends AppTest {

    private RightsFragment rights(String account) {
        login(account);
        RightsFragment rights = (RightsFragment) ARouter.getInstance().build("/index/RightsFragment").navigation();
        host(rights);
        // Waiting for both cards ensures loading has finished before the tests read any items.
        waitFor(() -> rights.mRecyclerView.getAdapter().getItemCount() == 2);
        return rights;
    }

    private static ExchangeRightsFragment exchange(RightsFragment rights, int position) {
        rights.onItemClick((RightsAdapter) rights.mRecyclerView.getAdapter(), null, position);
        // The dialog is added through the child fragment manager and its commit is asynchronous,
        // so it is looked up there after waiting.
        waitFor(() -> rights.getChildFragmentManager().findFragmentByTag("dialog") != null);
        return (ExchangeRightsFragment) rights.getChildFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void beansBuyOneMoreCard() {
        RightsFragment rights = rights("zhangwei");
        RightsAdapter cards = (RightsAdapter) rights.mRecyclerView.getAdapter();
        assertEquals("畅聊卡", cards.getItem(0).getName());
        assertEquals(2, cards.getItem(0).getNum());
        click(exchange(rights, 0).requireView(), R.id.btnSubmit);
        // Only the bought card's count rises from 2 to 3; the other card stays at 1.
        waitFor(() -> cards.getItem(0).getNum() == 3);
        assertEquals(1, cards.getItem(1).getNum());
    }

    @Test
    public void withoutBeansTheExchangeIsRefused() {
        RightsFragment rights = rights("liqiang");
        ExchangeRightsFragment dialog = exchange(rights, 1);
        click(dialog.requireView(), R.id.btnSubmit);
        // Any toast counts as the refusal; its text is not checked.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(dialog.isAdded());
        // The server must still report zero of the view card after the refused exchange.
        assertTrue(post("loadMyRightsCardGroup", "{}", token("liqiang")).contains("\"rights\":\"ViewHomePage\",\"name\":\"查看卡\",\"desc\":\"查看隐身用户的主页\",\"num\":0"));
    }
}

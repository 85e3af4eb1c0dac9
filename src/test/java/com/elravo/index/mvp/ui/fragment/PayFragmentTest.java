/*
 * Drives the VIP payment dialog under Robolectric. Each test logs in and shows a PayFragment that
 * the router builds with scene "Filter" and index 2, then waits until the dialog's price list
 * holds three entries before acting on it. Outcomes are checked two ways: a Heard subscriber on
 * the default EventBus collects behaviour records and the return event, and a later server query
 * of the user's own details checks the vip flag. Every registration is undone in finally, so a
 * failed assertion cannot leave a subscriber catching events in later tests.
 */
package com.elravo.index.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.entity.BehaviorBean;
import com.elravo.base.entity.ConfigsPrice;
import com.elravo.index.R;
import com.elravo.index.mvp.ui.adapter.PayAapter;
import com.elravo.liaoliao.login.mvp.ui.activity.BaseWebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import cn.realface.mjzy.AppTest;
import cn.realface.mjzy.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The VIP dialog (J14): it lists the server's prices, a payment through the billing stand-ins never
 * makes the user VIP, its agreement opens the web page, and closing it leaves nothing running.
 */
public class PayFragmentTest extends AppTest {

    /**
     * Records bus events as strings in arrival order, so tests can use contains and containsAll
     * even when other events arrive in between.
     */
    public static class Heard {
        final List<String> events = new ArrayList<>();

        @Subscriber(tag = "behavior")
        public void behavior(BehaviorBean.BehaviorRecordBean record) {
            // The record is read as a JSON tree rather than through getters, so only its
            // "behavior" and "scene" keys are relied on; for example, behaviour VisitIn with scene
            // Filter becomes "VisitIn:Filter".
            JsonObject json = new Gson().toJsonTree(record).getAsJsonObject();
            events.add(json.get("behavior").getAsString() + ":" + json.get("scene").getAsString());
        }

        @Subscriber(tag = "RETURN_INDEX_2")
        public void back(String from) {
            // The payload is ignored, because only the arrival of this tag matters: it marks that
            // the dialog has finished its flow.
            events.add("RETURN_INDEX_2");
        }
    }

    @Test
    public void theDialogShowsThePricesAndAnAlipayPaymentEndsUnpaid() {
        login("liqiang");
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            PayFragment pay = open(host());
            PayAapter prices = (PayAapter) pay.recyclerView.getAdapter();
            assertEquals("定制筛选", pay.tvName.getText().toString());
            // Before any tap, exactly one price is selected.
            assertEquals(List.of("3个月会员"), picked(prices));
            // Simulates a tap on position 0 with a null view. The listener must move the single
            // selection, so the list of picked names swaps one entry for another instead of
            // growing.
            prices.getOnItemClickListener().onItemClick(prices, null, 0);
            assertEquals(List.of("1个月会员"), picked(prices));
            click(pay.requireView(), R.id.btnSubmit);
            // Payment runs asynchronously, so completion is awaited through the return event
            // rather than a fixed delay.
            waitFor(() -> heard.events.contains("RETURN_INDEX_2"));
            // The order of the records is not asserted; the visit, intent and failure records only
            // all have to carry scene Filter.
            assertTrue(heard.events.containsAll(List.of("VisitIn:Filter", "ConversionIntent:Filter", "ConversionFail:Filter")));
            // The server still reports the account as not VIP after the failed payment.
            assertTrue(post("LoadUserDetailSelf", "{}", token("liqiang")).contains("\"vip\":false"));
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    /** WeChat answers the payment in the app's WXPayEntryActivity, which tells the dialog it failed. */
    @Test
    public void aWeChatPaymentEndsUnpaidAndIsToldAsFailed() {
        login("liqiang");
        // Selects the WeChat account the payment path uses; it is cleared in finally so it cannot
        // leak into other tests.
        System.setProperty("stub.wx.account", "wx-liqiang");
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            FragmentActivity activity = host();
            // Clicking btnCancel here starts the WeChat path. The Intent that this starts is then
            // replayed into WXPayEntryActivity, which is how the payment answer reaches the app.
            click(open(activity).requireView(), R.id.btnCancel);
            // A one-element array lets the lambda store the captured Intent, since locals used in
            // a lambda must be effectively final.
            Intent[] answer = new Intent[1];
            waitFor(() -> (answer[0] = shadowOf(activity).getNextStartedActivity()) != null);
            start(Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]));
            assertEquals("支付未完成", toast());
            waitFor(() -> heard.events.contains("RETURN_INDEX_2"));
            assertTrue(heard.events.containsAll(List.of("ConversionIntent:Filter", "ConversionFail:Filter")));
            assertTrue(post("LoadUserDetailSelf", "{}", token("liqiang")).contains("\"vip\":false"));
        } finally {
            EventBus.getDefault().unregister(heard);
            System.clearProperty("stub.wx.account");
        }
    }

    /** 《增值服务协议》 opens the plain web page, which has no WeChat-bind button. */
    @Test
    public void theAgreementOpensTheWebPage() {
        login("liqiang");
        click(open(host()).requireView(), R.id.tv_tip);
        // The page is started from the application context, so the Intent is read from the
        // application's shadow rather than the host activity's.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BaseWebActivity web = start(Robolectric.buildActivity(BaseWebActivity.class, page));
        assertEquals("https://h5.vendor.example/agreement/added-service.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("增值服务协议", text(web, R.id.tv_title));
        assertEquals(View.GONE, web.findViewById(R.id.tv_bind_wx).getVisibility());
    }

    /** The banner's page turns stop with the closed dialog. */
    @Test
    public void theClosedDialogTurnsNoMorePages() {
        login("liqiang");
        click(open(host()).requireView(), R.id.iv_close);
        // The test has no assertions: it advances the clock ten seconds after closing, and any
        // exception from page-turn work that outlives the view fails it.
        idle(10_000);
    }

    private static PayFragment open(FragmentActivity activity) {
        // navigation() returns the fragment instance for this route instead of starting an
        // activity.
        PayFragment pay = (PayFragment) ARouter.getInstance().build("/index/PayFragment")
                .withInt("index", 2).withString("PrivilegeScene", "Filter").navigation();
        pay.show(activity.getSupportFragmentManager(), "dialog");
        // recyclerView is set only once the dialog's view is created, which happens after show()
        // commits, so it is awaited.
        waitFor(() -> pay.recyclerView != null);
        waitFor(() -> ((PayAapter) pay.recyclerView.getAdapter()).getData().size() == 3);
        return pay;
    }

    /**
     * Returns the names of entries whose pick flag is set, in list order; the list is empty when
     * nothing is picked.
     */
    private static List<String> picked(PayAapter prices) {
        return prices.getData().stream().filter(ConfigsPrice.Consume::isPick).map(ConfigsPrice.Consume::getName).collect(Collectors.toList());
    }
}

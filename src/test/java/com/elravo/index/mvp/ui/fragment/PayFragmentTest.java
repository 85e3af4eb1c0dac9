package com.elravo.index.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.entity.BehaviorBean;
import com.elravo.base.entity.ConfigsPrice;
import com.elravo.index.R;
import com.elravo.index.mvp.ui.adapter.PayAapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import cn.realface.mjzy.AppTest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The VIP dialog (J14): it lists the server's prices, and a payment through the billing stand-ins
 * never makes the user VIP.
 */
public class PayFragmentTest extends AppTest {

    public static class Heard {
        final List<String> events = new ArrayList<>();

        @Subscriber(tag = "behavior")
        public void behavior(BehaviorBean.BehaviorRecordBean record) {
            JsonObject json = new Gson().toJsonTree(record).getAsJsonObject();
            events.add(json.get("behavior").getAsString() + ":" + json.get("scene").getAsString());
        }

        @Subscriber(tag = "RETURN_INDEX_2")
        public void back(String from) {
            events.add("RETURN_INDEX_2");
        }
    }

    @Test
    public void theDialogShowsThePricesAndAnAlipayPaymentEndsUnpaid() {
        login("liqiang");
        FragmentActivity activity = host();
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            PayFragment pay = (PayFragment) ARouter.getInstance().build("/index/PayFragment")
                    .withInt("index", 2).withString("PrivilegeScene", "Filter").navigation();
            pay.show(activity.getSupportFragmentManager(), "dialog");
            waitFor(() -> pay.recyclerView != null);
            PayAapter prices = (PayAapter) pay.recyclerView.getAdapter();
            waitFor(() -> prices.getData().size() == 3);
            assertEquals("定制筛选", pay.tvName.getText().toString());
            assertEquals(List.of("3个月会员"), picked(prices));
            prices.getOnItemClickListener().onItemClick(prices, null, 0);
            assertEquals(List.of("1个月会员"), picked(prices));
            click(pay.requireView(), R.id.btnSubmit);
            waitFor(() -> heard.events.contains("RETURN_INDEX_2"));
            assertTrue(heard.events.containsAll(List.of("VisitIn:Filter", "ConversionIntent:Filter", "ConversionFail:Filter")));
            assertTrue(post("LoadUserDetailSelf", "{}", token("liqiang")).contains("\"vip\":false"));
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    private static List<String> picked(PayAapter prices) {
        return prices.getData().stream().filter(ConfigsPrice.Consume::isPick).map(ConfigsPrice.Consume::getName).collect(Collectors.toList());
    }
}

/*
 * Tests the city chooser in the three modes set by its "type" extra. "action" picks several cities
 * up to maxSize and returns them as JSON in the result intent. "home" and "rank" each pick one
 * city, post it on EventBus and close. Every chooser is built through PublishCase.chooser, which
 * waits until the city configuration has loaded. The last test checks the composer's usual cities
 * and the CityUtils lookups built from that configuration. Picks collects the EventBus posts of
 * both tags in one list, in the order they arrive.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elravo.base.entity.CityBean;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.elravo.liaoliao.broadcast.help.CityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The city chooser (J28) and the city lists CityUtils makes of its configuration (J44).
 */
public class CanSeeCityListActivityTest extends PublishCase {

    /**
     * Every mode is selected through the "type" extra, and the callers add the other extras.
     */
    private static Intent open(String type) {
        return intent(CanSeeCityListActivity.class).putExtra("type", type);
    }

    /**
     * The lists mix provinces (CityListDataBean) and cities (SecCityBean), so each item is cast by
     * its type before its name is read. An entry without a name gives null.
     */
    private static List<String> names(List<?> cities) {
        return cities.stream().map(c -> c instanceof CityListDataBean ? ((CityListDataBean) c).getName()
                : ((CityListDataBean.SecCityBean) c).getName()).collect(Collectors.toList());
    }

    private static List<?> rows(Activity activity, int id) {
        return ((BaseQuickAdapter<?, ?>) list(activity, id).getAdapter()).getData();
    }

    @Test
    public void multiPickReturnsTheChosenCitiesUpToTheLimit() {
        // maxSize 2 allows two cities. canSeeCitys passes one city that is already checked as
        // JSON, so the counter starts at "选好了1/2".
        CanSeeCityListActivity chooser = chooser(open("action").putExtra("maxSize", 2)
                .putExtra("canSeeCitys", "[{\"name\":\"北京市\",\"code\":\"110100\",\"isCheck\":true}]"));
        TextView complete = chooser.findViewById(R.id.tv_complete);
        assertEquals("可见城市", text(chooser, R.id.tv_title));
        assertEquals("选好了1/2", complete.getText().toString());
        assertTrue(((CityListDataBean.SecCityBean) rows(chooser, R.id.rlv_location_right).get(0)).isCheck());
        // Shanghai brings the count to 2/2. Shenzhen is then refused with a toast, and the count
        // stays 2/2.
        pick(chooser, "上海市", "上海市");
        pick(chooser, "广东省", "深圳市");
        assertEquals("只能选择2个城市", toast());
        assertEquals("选好了2/2", complete.getText().toString());
        // Tapping the preselected Beijing in the usual cities list unchecks it, which leaves
        // Shanghai as the only city returned.
        tap(list(chooser, R.id.rlv_usually_city), (CityListDataBean.SecCityBean c) -> c.getName().equals("北京市"));

        complete.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The result extra is a JSON array. A TypeToken reads it back as a list of SecCityBean.
        List<CityListDataBean.SecCityBean> picked = new Gson().fromJson(shadowOf(chooser).getResultIntent().getStringExtra("canSeeCitys"),
                new TypeToken<List<CityListDataBean.SecCityBean>>() {}.getType());
        assertEquals(Arrays.asList("上海市"), names(picked));
        assertEquals("310100", picked.get(0).getCode());
    }

    @Test
    public void singlePickPostsTheCityAndCloses() {
        Picks picks = new Picks();
        // Picks is registered before the choosers are built, so it catches their posts.
        EventBus.getDefault().register(picks);
        CanSeeCityListActivity home = chooser(open("home").putExtra("title", "切换城市"));
        assertEquals("切换城市", text(home, R.id.tv_title));
        assertEquals(View.GONE, home.findViewById(R.id.tv_complete).getVisibility());
        // Before a province is chosen, the "home" right list holds only "附近".
        assertEquals(Arrays.asList("附近"), names(rows(home, R.id.rlv_location_right)));
        pick(home, "广东省", "深圳市");
        assertTrue(home.isFinishing());
        // The "home" mode posts a CityBean under "switch_city", which is the first entry in got.
        assertEquals("440300", ((CityBean) picks.got.get(0)).getCode());

        CanSeeCityListActivity rank = chooser(open("rank"));
        assertEquals("全国", names(rows(rank, R.id.rlv_location_left)).get(0));
        // Choosing "全省" in "rank" mode posts the province as a JSON string under
        // "hot_rank_select_city". That is the second entry, parsed here with isProvince set.
        pick(rank, "广东省", "全省");
        CityListDataBean.SecCityBean province = new Gson().fromJson((String) picks.got.get(1), CityListDataBean.SecCityBean.class);
        assertTrue(province.isProvince());
        assertEquals("440000", province.getCode());
        assertTrue(rank.isFinishing());
        EventBus.getDefault().unregister(picks);
    }

    @Test
    public void cityListsComeFromTheLoadedConfiguration() {
        signIn("zhangwei");
        // The chooser is opened only so the city configuration loads. The composer built next
        // reads its usual cities from it.
        chooser(open("action"));
        List<?> chips = ((BaseQuickAdapter<?, ?>) list(composer(), R.id.rlv_usually).getAdapter()).getData();
        // Beijing and Shanghai, then a third entry with no name.
        assertEquals(Arrays.asList("北京市", "上海市", null), names(chips));
        assertEquals("深圳市", CityUtils.cityCode2CityName("440300"));
        assertEquals("310100", CityUtils.cityName2CityCode("上海市"));
        // A name missing from the configuration, or an empty code, gives null.
        assertNull(CityUtils.cityName2CityCode("拉萨市"));
        assertNull(CityUtils.cityCode2CityName(""));
    }

    public static class Picks {
        final List<Object> got = new ArrayList<>();

        @Subscriber(tag = "switch_city")
        public void city(CityBean city) {
            got.add(city);
        }

        @Subscriber(tag = "hot_rank_select_city")
        public void rank(String city) {
            got.add(city);
        }
    }
}

package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.CityBean;
import com.elravo.base.router.provider.LocationService;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.elravo.liaoliao.broadcast.service.BroadcastService;
import com.jess.arms.utils.ArmsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import cn.realface.mjzy.AppTest;
import cn.realface.mjzy.Backend;

/**
 * Helpers of the publishing tests: the signed-in user stands in Beijing with location on.
 */
abstract class PublishCase extends AppTest {

    static void signIn(String account) {
        Backend.signedOut();
        Backend.login("acct:" + account);
        SU.instance().set("action_push_guide", "shown");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CityBean geo = new CityBean();
        geo.setCity("北京市");
        geo.setCode("110100");
        geo.setAddress("北京市东城区");
        geo.setLat(39.9);
        geo.setLon(116.4);
        ((LocationService) ARouter.getInstance().build("/index/locationManager").navigation()).saveGeo(geo);
    }

    /**
     * Runs the main thread, its clock too, until done while the requests go on; 10 s at most.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Taps the first row whose item matches.
     */
    @SuppressWarnings("unchecked")
    static <T> void tap(RecyclerView list, Predicate<T> row) {
        List<T> data = ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
        int position = 0;
        while (!row.test(data.get(position))) {
            position++;
        }
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The city chooser opened with the intent, once the cities are loaded from the server.
     */
    static CanSeeCityListActivity chooser(Intent intent) {
        SU.instance().set("loadCities", null);
        CanSeeCityListActivity chooser = Robolectric.buildActivity(CanSeeCityListActivity.class, intent).setup().get();
        await(() -> SU.instance().get("loadCities") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return chooser;
    }

    /**
     * The text of the last toast, a plain one or one with its own view (ToastUtils).
     */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    static BroadcastService broadcast() {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .obtainRetrofitService(BroadcastService.class);
    }

    /**
     * Taps the province on the left, then its city on the right.
     */
    static void pick(CanSeeCityListActivity chooser, String province, String city) {
        tap(list(chooser, R.id.rlv_location_left), (CityListDataBean p) -> p.getName().equals(province));
        tap(list(chooser, R.id.rlv_location_right), (CityListDataBean.SecCityBean c) -> c.getName().equals(city));
    }
}

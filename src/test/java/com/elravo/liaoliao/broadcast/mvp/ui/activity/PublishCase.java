/*
 * Shared helpers for the publishing tests, built on AppTest. signIn logs in, marks the push guide
 * as shown, turns on GPS, and saves a fixed Beijing location through the location service looked
 * up by its ARouter path. The rest work the screens: tap a list row by its item, open the city
 * chooser once the cities are loaded, pick a province and city, build the composer, type at the
 * cursor, and tap publish after a one-second wait. chooser resets the shared "loadCities" value
 * before building, and its callers depend on that to know when the load has finished.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.CityBean;
import com.elravo.base.router.provider.LocationService;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.elravo.liaoliao.broadcast.widget.TopicEditTextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

import cn.realface.mjzy.AppTest;

/**
 * Helpers of the publishing tests: the signed-in user stands in Beijing with location on.
 */
abstract class PublishCase extends AppTest {

    static void signIn(String account) {
        login(account);
        // The guide flag is stored before any screen is built, so every composer starts with it
        // already marked shown.
        SU.instance().set("action_push_guide", "shown");
        Context app = RuntimeEnvironment.getApplication();
        // GPS is enabled so the app sees location as on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Published posts take their geo address from this city. ActionReleaseActivityTest expects
        // "北京市".
        CityBean geo = new CityBean();
        geo.setCity("北京市");
        geo.setCode("110100");
        geo.setAddress("北京市东城区");
        geo.setLat(39.9);
        geo.setLon(116.4);
        ((LocationService) ARouter.getInstance().build("/index/locationManager").navigation()).saveGeo(geo);
    }

    /**
     * Taps the first row whose item matches.
     */
    @SuppressWarnings("unchecked")
    static <T> void tap(RecyclerView list, Predicate<T> row) {
        // The adapter's data list is scanned from position 0, and the first item the predicate
        // accepts wins.
        List<T> data = ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
        int position = 0;
        // If nothing matches, data.get runs past the end and throws IndexOutOfBoundsException,
        // which fails the test.
        while (!row.test(data.get(position))) {
            position++;
        }
        // Scrolling and then idling the main looper lets the row be laid out, so
        // findViewHolderForAdapterPosition has a holder for it even if it was off-screen.
        list.scrollToPosition(position);
        idle(0);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The city chooser opened with the intent, once the cities are loaded from the server.
     */
    static CanSeeCityListActivity chooser(Intent intent) {
        // Setting "loadCities" to null first means the wait below succeeds only after this
        // chooser's own load, not on a value left by an earlier test.
        SU.instance().set("loadCities", null);
        CanSeeCityListActivity chooser = Robolectric.buildActivity(CanSeeCityListActivity.class, intent).setup().get();
        waitFor(() -> SU.instance().get("loadCities") != null);
        // Runs the pending main-thread work so the lists show the loaded cities before the chooser
        // is returned.
        idle(0);
        return chooser;
    }

    static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Taps the province on the left, then its city on the right.
     */
    static void pick(CanSeeCityListActivity chooser, String province, String city) {
        // The right list fills only after a province is tapped, so the province must come first.
        tap(list(chooser, R.id.rlv_location_left), (CityListDataBean p) -> p.getName().equals(province));
        tap(list(chooser, R.id.rlv_location_right), (CityListDataBean.SecCityBean c) -> c.getName().equals(city));
    }

    static ActionReleaseActivity composer() {
        return Robolectric.buildActivity(ActionReleaseActivity.class,
                intent(ActionReleaseActivity.class)).setup().get();
    }

    static void type(TopicEditTextView input, String text) {
        // Inserts at the cursor, not at the end. In a composer with a prefilled topic, the text
        // goes after it.
        input.getText().insert(input.getSelectionStart(), text);
    }

    /**
     * Taps publish past the double-tap guard (one tap a second).
     */
    static void release(ActionReleaseActivity composer) {
        try {
            // Publish accepts one tap a second, so the tap waits a full second. An interruption is
            // rethrown unchecked and fails the test.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        composer.findViewById(R.id.tv_release).performClick();
    }
}

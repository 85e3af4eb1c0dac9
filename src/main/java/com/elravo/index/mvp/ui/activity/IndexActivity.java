/*
 * Main screen with three tab fragments in fl_content, created on first use and then hidden or
 * shown, except the feed tab, which is added hidden at start. initData also starts two startup
 * requests: the ref users are saved through the router service and the city list is stored as JSON
 * under "loadCities". It registers a receiver for network and location-provider changes.
 * locationReady keeps the last known location state, so onResume posts only on a change. EventBus
 * handlers switch tabs, show the unread badge, reload the user and upload behaviour records.
 * onRefresh pairs with city_change to turn a false into a true.
 */
package com.elravo.index.mvp.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.entity.BehaviorBean;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.RefUsersService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.R;
import com.elravo.index.dialog.IssuePop;
import com.elravo.index.mvp.ui.fragment.HomeFragment;
import com.elravo.liaoliao.broadcast.mvp.ui.fragment.BroadcastFragment;
import com.elravo.liaoliao.broadcast.service.BroadcastService;
import com.elravo.liaoliao.im.mvp.ui.fragment.ImMsgFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.lxj.xpopup.XPopup;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页: the home, broadcast and message tabs and the publish menu. It tells the tabs when the
 * network or the location state changes (net_status, location_status).
 */
@Route(path = "/index/activity")
public class IndexActivity extends AppBaseActivity {
    /**
     * Slots 0 home, 1 feed, 2 messages, in the same order as tabs; a null slot is created when its
     * tab is first chosen.
     */
    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;
    private TextView tvMsgUnread;
    /**
     * -1 means nothing is shown yet, so the first switchTab(0) neither hides a fragment nor
     * returns early.
     */
    private int current = -1;
    private Runnable firstCallback;
    /**
     * What the home tab posted on city_change before its onRefresh call.
     */
    private Boolean lastCityChange;
    /**
     * Location on and permitted, as it was at the last fix or report.
     */
    private boolean locationReady;
    /**
     * The filter has only two actions, so the else branch is PROVIDERS_CHANGED_ACTION.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Posts "connected" or "disconnected" as the state is now, even when it matches
                // the last post.
                EventBus.getDefault().post(DeviceUtils.netIsConnected(context) ? "connected" : "disconnected", "net_status");
            } else {
                postLocationStatus();
            }
        }
    };

    /**
     * Left empty: nothing is injected here; the requests below get their services through
     * ArmsUtils.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.index_activity_index;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order must match the fragment slots, since the click index is used as the slot.
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_news), findViewById(R.id.tv_tab_msg)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied to an effectively final local for the lambda.
            int index = i;
            tabs[i].setOnClickListener(v -> switchTab(index));
        }
        tvMsgUnread = findViewById(R.id.tv_msg_unread);
        findViewById(R.id.tv_publish).setOnClickListener(v -> new XPopup.Builder(this).asCustom(new IssuePop(this)).show());
        // Runs before slot 1 is filled, so only the home fragment exists in this transaction.
        switchTab(0);
        // The feed tab is there from the start (its lists publish a post once its media are uploaded).
        fragments[1] = BroadcastFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragments[1]).hide(fragments[1]).commitAllowingStateLoss();
        // The signed-in user's favourites, and the cities the composer's usual cities are read from.
        IRepositoryManager repository = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager();
        // Saved on the main thread; a failure is only printed.
        repository.obtainRetrofitService(ConfigService.class).loadRefUsers(RequestBodyUtil.getRequestBody(new HashMap<>()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ((RefUsersService) ARouter.getInstance().build("/app/refuser").navigation()).saveRefUsers(response.getData()), Throwable::printStackTrace);
        // No observeOn, so the JSON is written to SU on the io thread.
        repository.obtainRetrofitService(BroadcastService.class).loadCities(RequestBodyUtil.getRequestBody(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> SU.instance().set("loadCities", GsonUtils.toJson(response.getData())), Throwable::printStackTrace);
        // Baseline taken before the receiver is registered, for the comparison in onResume.
        locationReady = isLocationReady();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(stateReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first-launch flow of the home tab runs once its fragment is in place.
        if (firstCallback != null) {
            // Posted to the decor view, so it runs after the current main-thread work rather than
            // inside onResume.
            getWindow().getDecorView().post(firstCallback);
            // Cleared so later resumes skip it; a callback set after this point waits for the next
            // onResume.
            firstCallback = null;
        }
        // A hidden feed tab is laid out all the same, so that its first list is there.
        if (current != 1) fragments[1].requireView().setVisibility(View.INVISIBLE);
        // e.g. the permission was granted in the system settings
        if (isLocationReady() != locationReady) {
            // Also refreshes locationReady, so a second resume in the same state posts nothing.
            postLocationStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    private void switchTab(int index) {
        // Choosing the current tab does nothing, so a second tap on it commits no transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // e.g. from home to messages: the home fragment is hidden, the messages fragment is
            // added, tab 2 is selected and current becomes 2.
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            // Index 0 home, 1 feed, anything else messages.
            fragments[index] = index == 0 ? HomeFragment.newInstance() : index == 1 ? BroadcastFragment.newInstance() : ImMsgFragment.newInstance();
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Does not throw after the state is saved; the change may be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab ends up selected.
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    public void setFirstCallback(Runnable callback) {
        // One slot only: a second call before the next onResume replaces the first callback.
        firstCallback = callback;
    }

    /**
     * The home tab changed its city: a picked city reloads the lists, which city_change(false)
     * does not do (a located city has reloaded them already, no city has nothing to load).
     */
    public void onRefresh() {
        // Only a recorded false triggers the re-post; true or no event posts nothing.
        if (Boolean.FALSE.equals(lastCityChange)) {
            EventBus.getDefault().post(true, "city_change");
        }
        // Reset either way, so each city_change is acted on by at most one onRefresh.
        lastCityChange = null;
    }

    @Subscriber(tag = "city_change")
    public void cityChange(boolean isNearBy) {
        // Only records the value; onRefresh decides what to do with it.
        lastCityChange = isNearBy;
    }

    /**
     * Called on each location fix.
     */
    public void setLocationStatus() {
        // Updates the baseline without posting, so onResume compares against the state at the fix.
        locationReady = isLocationReady();
    }

    private boolean isLocationReady() {
        // Both the system location switch and the fine-location permission are needed; coarse-only
        // access counts as not ready.
        return DeviceUtils.checkLocationEnabled(this)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void postLocationStatus() {
        // Stored before posting, so onResume does not post the same change again.
        locationReady = isLocationReady();
        EventBus.getDefault().post(locationReady ? "enabled" : "disabled", "location_status");
    }

    @Subscriber(tag = "msg_to_home")
    public void toHome(boolean toHome) {
        // The event's value is ignored; any post switches to home, and the same holds for the two
        // handlers below.
        switchTab(0);
    }

    @Subscriber(tag = "msg_to_news_play")
    public void toNews(boolean news) {
        switchTab(1);
    }

    @Subscriber(tag = "msg_to_message")
    public void toMessage(boolean notify) {
        switchTab(2);
    }

    @Subscriber(tag = "tim_message_unread")
    public void unreadMsg(int count) {
        // Zero or a negative count hides the badge.
        tvMsgUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // e.g. 5 shows "5" and 120 shows "99+".
        tvMsgUnread.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * A purchase made the user VIP: the user detail is reloaded.
     */
    @Subscriber(tag = "user_to_be_vip")
    public void toBeVip(boolean vip) {
        ((JumpService) ARouter.getInstance().build("/app/jump_service").navigation()).loadUserDetail();
    }

    @Subscriber(tag = "behavior")
    public void behavior(BehaviorBean.BehaviorRecordBean record) {
        // The record is sent as a JSON body, not through RequestBodyUtil; the response is ignored
        // and errors are only printed.
        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(ConfigService.class)
                .putUserBehavior(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), GsonUtils.toJson(record)))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }
}

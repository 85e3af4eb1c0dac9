/*
 * Tests sign in through home(), which starts IndexActivity and takes its first fragment as the
 * HomeFragment. They pick a child list by its scene argument with tab(), then wait on adapter data
 * or on views in the decor. The location fix comes from stub.amap system properties that located()
 * sets, and lat and lon are cleared after each test. City and fix changes are driven by posting to
 * EventBus under switch_city and switch_default_location. Extra female accounts are created once
 * for the class, so the recommend grid has more than one page.
 */
package com.elravo.index.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBaseListFragment;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.UsersBean;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.index.R;
import com.elravo.index.mvp.entity.HomeScene;
import com.elravo.index.mvp.ui.activity.IndexActivity;
import com.elravo.index.mvp.ui.activity.PersonIndexActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.simple.eventbus.EventBus;

import cn.realface.mjzy.AppTest;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * The home tab (J1-J10) as a signed-in user sees it in IndexActivity.
 */
public class HomeFragmentTest extends AppTest {

    @BeforeClass
    public static void moreWomen() {
        // token is called for 20 accounts of the form name:Famale:23 and one without the number.
        // The return value is ignored, so only the calls' effect on the server matters.
        for (int i = 0; i < 20; i++) token("girl" + i + ":Famale:23");
        token("newbie:Famale");
    }

    @After
    public void noFix() {
        // Only lat and lon are cleared here. The city, adcode and address that located() set stay
        // in the system properties.
        System.clearProperty("stub.amap.lat");
        System.clearProperty("stub.amap.lon");
    }

    private HomeFragment home(String account) {
        login(account);
        return (HomeFragment) start(Robolectric.buildActivity(IndexActivity.class)).getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Looks up the child fragment by its scene argument and skips fragments without arguments. It
     * casts to whatever list type the caller assigns, and throws an AssertionError naming the
     * scene if no tab matches.
     */
    @SuppressWarnings("unchecked")
    private static <F extends AppBaseListFragment<UsersBean, ?>> F tab(HomeFragment home, HomeScene scene) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && scene == f.getArguments().getSerializable("scene")) return (F) f;
        }
        throw new AssertionError(scene);
    }

    /**
     * Collects nicks into a set, so comparisons ignore order and duplicates.
     */
    private static Set<String> nicks(AppBaseListFragment<UsersBean, ?> list) {
        return list.getAdapter().getData().stream().map(UsersBean::getNick).collect(Collectors.toSet());
    }

    private static View decor(Fragment f) {
        return f.requireActivity().getWindow().getDecorView();
    }

    /** Location on and permitted, the fix at the Forbidden City. */
    private static void located() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // These properties act as the location fix and its city, adcode and address. Tests
        // overwrite them to move the fix, or clear lat to lose it.
        System.setProperty("stub.amap.lat", "39.9163");
        System.setProperty("stub.amap.lon", "116.3972");
        System.setProperty("stub.amap.city", "北京市");
        System.setProperty("stub.amap.adcode", "110101");
        System.setProperty("stub.amap.address", "北京市东城区景山前街4号");
    }

    @Test
    public void aManSeesWomenByTabsAndTheListPagesOn() {
        HomeFragment home = home("zhangwei");
        // The title at index 2 depends on the viewer: another test expects a different title there
        // for a female account.
        assertEquals("女神", home.viewPager.getAdapter().getPageTitle(2));
        HomeGirlFragment grid = tab(home, HomeScene.recommend);
        // The first page holds 20 users and loadMore adds 5. The distinct-id count of 25 shows
        // that the second page repeats none of the first.
        waitFor(() -> grid.getAdapter().getData().size() == 20);
        assertTrue(grid.getAdapter().getData().stream().allMatch(u -> "Famale".equals(u.getSex())));
        grid.loadMore();
        waitFor(() -> grid.getAdapter().getData().size() == 25);
        assertEquals(25, grid.getAdapter().getData().stream().map(UsersBean::getId).distinct().count());
        // a VIP man may open the goddess tab
        home.viewPager.setCurrentItem(2);
        assertNull(home.getChildFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void aPlainManIsAskedToPayForAGatedTabAndClosingReturnsToNearby() {
        HomeFragment home = home("liqiang");
        home.viewPager.setCurrentItem(3);
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("dialog") != null);
        PayFragment pay = (PayFragment) home.getChildFragmentManager().findFragmentByTag("dialog");
        // The pay dialog opened by tab 3 carries the NewComer privilege scene.
        assertEquals("NewComer", pay.PrivilegeScene);
        click(pay.requireView(), R.id.iv_close);
        // Closing it moves the pager back to index 1.
        assertEquals(1, home.viewPager.getCurrentItem());
    }

    @Test
    public void anUnverifiedWomanIsAskedToVerifyForAGatedTab() {
        HomeFragment home = home("liuna");
        assertEquals("VIP", home.viewPager.getAdapter().getPageTitle(2));
        home.viewPager.setCurrentItem(2);
        // For this account the gated tab is covered by viewBlur with a verify prompt, and no pay
        // dialog is added.
        assertEquals(View.VISIBLE, home.viewBlur.getVisibility());
        assertNull(home.getChildFragmentManager().findFragmentByTag("dialog"));
        assertNotNull(find(decor(home), "只有完成真人认证\n才能查看"));
    }

    @Test
    public void theFilterNarrowsTheGridToGoddesses() {
        HomeFragment home = home("zhangwei");
        HomeGirlFragment grid = tab(home, HomeScene.recommend);
        waitFor(() -> grid.getAdapter().getData().size() == 20);
        click(home.requireView(), R.id.iv_filter);
        ((SwitchButton) decor(home).findViewById(R.id.goddess_sb)).setChecked(true);
        click(decor(home), R.id.tv_sure);
        // With the goddess switch on and the filter confirmed, the grid reloads to exactly these
        // two nicks.
        waitFor(() -> nicks(grid).equals(Set.of("王芳", "孙丽")));
    }

    @Test
    public void locatingShowsNearbyAndAFailedFixForgetsTheLocation() {
        located();
        HomeFragment home = home("zhangwei");
        LocationService location = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        // With a fix, the address label shows the nearby title, and the saved geo takes its code
        // from stub.amap.adcode.
        waitFor(() -> "附近".contentEquals(home.tvAddress.getText()));
        assertEquals("110101", location.getGeo().getCode());
        System.clearProperty("stub.amap.lat");
        // With lat cleared, posting false under switch_default_location leaves no fix, and the
        // saved geo is then cleared to null.
        EventBus.getDefault().post(false, "switch_default_location");
        waitFor(() -> location.getGeo() == null);
    }

    @Test
    public void theNearbyListSaysWhereTheUserIs() {
        located();
        HomeFragment home = home("zhangwei");
        HomeDefaultFragment nearby = tab(home, HomeScene.nearby);
        // The nearby list's header shows the location prefix, followed by the address from the
        // stub properties.
        waitFor(() -> "当前在".contentEquals(((TextView) nearby.requireView().findViewById(R.id.tv_location_set)).getText()));
        assertEquals("北京市东城区景山前街4号", text(nearby.requireView(), R.id.tv_address));
        waitFor(() -> nicks(nearby).contains("王芳"));
        // Nearby lists no men and leaves out one particular female account.
        assertTrue(nearby.getAdapter().getData().stream().noneMatch(u -> "Male".equals(u.getSex()) || "陈静".equals(u.getNick())));
    }

    @Test
    public void aPickedCityBecomesTheHomeCityOfTheListsAndNearbyReturnsToTheFix() {
        located();
        HomeFragment home = home("zhangwei");
        HomeDefaultFragment nearby = tab(home, HomeScene.nearby);
        waitFor(() -> "附近".contentEquals(home.tvAddress.getText()));
        click(home.requireView(), R.id.tv_address);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping the address starts the city chooser with type home. The test then posts the
        // picked city itself instead of driving the chooser.
        assertEquals("home", chooser.getStringExtra("type"));
        CityBean shenzhen = new CityBean();
        shenzhen.setCity("深圳市");
        shenzhen.setCode("440300");
        // Posting a CityBean under switch_city sets the home label at once and reloads nearby for
        // that city code.
        EventBus.getDefault().post(shenzhen, "switch_city");
        assertEquals("深圳市", home.tvAddress.getText().toString());
        waitFor(() -> nicks(nearby).equals(Set.of("孙丽")));
        // Posting false under switch_default_location returns to the device fix: the label goes
        // back, and nearby lists the fixed city's users again.
        EventBus.getDefault().post(false, "switch_default_location");
        waitFor(() -> "附近".contentEquals(home.tvAddress.getText()) && nicks(nearby).contains("王芳") && !nicks(nearby).contains("孙丽"));
    }

    @Test
    public void aFixMovedWhileAnotherTabIsShownReloadsTheHomeListsOnReturn() {
        located();
        HomeFragment home = home("zhangwei");
        HomeDefaultFragment nearby = tab(home, HomeScene.nearby);
        HomeGirlFragment grid = tab(home, HomeScene.recommend);
        waitFor(() -> nicks(nearby).contains("王芳") && grid.getAdapter().getData().size() == 20);
        // Moving to the news tab first means the home lists are not shown when the fix moves.
        click(decor(home), R.id.tv_tab_news);
        System.setProperty("stub.amap.lat", "22.5431");
        System.setProperty("stub.amap.lon", "114.0579");
        System.setProperty("stub.amap.city", "深圳市");
        System.setProperty("stub.amap.adcode", "440305");
        LocationService location = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        EventBus.getDefault().post(false, "switch_default_location");
        // Waiting on the new adcode makes sure the moved fix is saved before the test returns to
        // the home tab.
        waitFor(() -> "440305".equals(location.getGeo().getCode()));
        click(decor(home), R.id.tv_tab_home);
        home.viewPager.setCurrentItem(1);
        // On return, both nearby and the first item of the recommend grid reflect the new city.
        waitFor(() -> nicks(nearby).equals(Set.of("孙丽")) && "孙丽".equals(grid.getAdapter().getItem(0).getNick()));
    }

    @Test
    public void theAdvertImageShowsTheHomeAdvert() {
        HomeFragment home = home("zhangwei");
        // ivImage turns visible once the home advert is loaded.
        waitFor(() -> home.ivImage.getVisibility() == View.VISIBLE);
    }

    @Test
    public void reviewResultsShowTheVerifyBannerOrAskToCompleteTheProfile() {
        HomeFragment home = home("liuna");
        ViewGroup tip = home.requireView().findViewById(R.id.frm_tip);
        // For this unverified account, frm_tip gains exactly one child, and that child holds
        // btnAuth.
        waitFor(() -> tip.getChildCount() == 1);
        assertNotNull(tip.findViewById(R.id.btnAuth));
        HomeFragment newbie = home("newbie");
        // An account with an incomplete profile gets completeInfoPop, and its submit button
        // dismisses it.
        waitFor(() -> newbie.completeInfoPop != null && newbie.completeInfoPop.isShow());
        click(newbie.completeInfoPop, R.id.btnSubmit);
        assertTrue(newbie.completeInfoPop.isDismiss());
    }

    @Test
    public void aReturnToTheHomeTabKeepsOneBanner() {
        HomeFragment home = home("liuna");
        ViewGroup tip = home.requireView().findViewById(R.id.frm_tip);
        waitFor(() -> tip.getChildCount() == 1);
        View banner = tip.getChildAt(0);
        click(decor(home), R.id.tv_tab_news);
        click(decor(home), R.id.tv_tab_home);
        // Waiting until the last child differs from the old banner shows that a new one was added.
        // The count of 1 then shows that the old banner was replaced, not stacked.
        waitFor(() -> tip.getChildAt(tip.getChildCount() - 1) != banner);
        assertEquals(1, tip.getChildCount());
    }

    @Test
    public void aProfileReminderDueAfterTheHomeTabIsRemovedDoesNotCrash() {
        HomeFragment newbie = home("newbie");
        // The fragment is removed as soon as completeInfoPop exists, and idle(3000) follows, so
        // any reminder scheduled later runs after the removal. The test passes if nothing throws.
        waitForReply(() -> newbie.completeInfoPop != null);
        newbie.getParentFragmentManager().beginTransaction().remove(newbie).commitNow();
        idle(3000);
    }

    @Test
    public void eachReviewStateForcesItsAction() {
        HomeFragment wrongSex = home("zhoujie");
        // Each of these accounts is in a different review state. One gets a tip dialog, one is
        // routed to /review/Porait_nopass, which is found in ARouter's log, and one sees an
        // in-review tip inside frm_tip.
        waitFor(() -> find(decor(wrongSex), "性别错误提示") != null);
        home("sunli");
        waitFor(() -> ShadowLog.getLogsForTag("ARouter").stream().anyMatch(l -> l.msg.contains("/review/Porait_nopass")));
        HomeFragment inReview = home("chenjing");
        waitFor(() -> find(inReview.requireView().findViewById(R.id.frm_tip), "你的动态正在审核中") != null);
    }

    @Test
    public void theFirstRunGuideStepsThroughOnce() {
        // Clearing the four guide keys and setting isShowLoading to false makes the home show its
        // first-run guide.
        for (String key : new String[]{"home_guide_one", "home_guide_two", "home_guide_three", "home_guide_four"}) SU.instance().set(key, null);
        SharePreferenceUtils.save(RuntimeEnvironment.getApplication(), "isShowLoading", false);
        HomeFragment home = home("zhangwei");
        click(decor(home), R.id.btnKnow);
        // Each btnKnow tap stores its step's key with the key itself as the value.
        assertEquals("home_guide_one", SU.instance().get("home_guide_one"));
        assertNotNull(decor(home).findViewById(R.id.header_view));
        click(decor(home), R.id.btnKnow);
        assertEquals("home_guide_two", SU.instance().get("home_guide_two"));
        // After the second step, no btnKnow remains in the window.
        assertNull(decor(home).findViewById(R.id.btnKnow));
    }

    @Test
    public void aCardOpensTheProfileAndItsButtonLikesThenAsksToChat() {
        HomeFragment home = home("liqiang");
        HomeDefaultFragment newcomers = tab(home, HomeScene.Newcomer);
        waitFor(() -> newcomers.getAdapter().getData().size() > 0);
        UsersBean first = newcomers.getAdapter().getItem(0);
        RecyclerView list = newcomers.requireView().findViewById(R.id.recyclerView);
        // The first data row sits after the adapter's header views, so its layout position equals
        // the header count.
        int row = newcomers.getAdapter().getHeaderLayoutCount();
        waitFor(() -> list.findViewHolderForLayoutPosition(row) != null);
        list.findViewHolderForLayoutPosition(row).itemView.performClick();
        // Tapping the card records a start of PersonIndexActivity with that user's id as userId.
        Intent profile = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(PersonIndexActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(first.getId(), profile.getIntExtra("userId", 0));
        click(list.findViewHolderForLayoutPosition(row).itemView, R.id.iv_more);
        // For this non-VIP account, the first iv_more tap favourites the user and the second asks
        // for VIP.
        waitFor(first::isFav);
        click(list.findViewHolderForLayoutPosition(row).itemView, R.id.iv_more);
        waitFor(() -> find(decor(home), "开通会员后才能进行此操作") != null);
    }

    @Test
    public void aMissingAdvertAddsNoBanner() {
        HomeFragment home = home("zhangwei");
        HomeGirlFragment grid = tab(home, HomeScene.recommend);
        HomeDefaultFragment nearby = tab(home, HomeScene.nearby);
        waitFor(() -> grid.getAdapter().getHeaderLayoutCount() == 1);
        // Calling onAdvertSuccess(null) on both lists leaves the grid with its one existing
        // header.
        grid.onAdvertSuccess(null);
        nearby.onAdvertSuccess(null);
        assertEquals(1, grid.getAdapter().getHeaderLayoutCount());
    }
}

package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.mvp.ui.activity.IndexActivity;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.service.BroadcastService;
import com.jess.arms.utils.ArmsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import cn.realface.mjzy.AppTest;
import cn.realface.mjzy.Backend;

/**
 * The feed tab of the main screen against the stub server.
 */
abstract class FeedCase extends AppTest {
    IndexActivity index;

    static void signIn(String account) {
        Backend.signedOut();
        Backend.login("acct:" + account);
    }

    /**
     * Runs the main thread, its clock too, until done while the requests go on; 10 s at most.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static BroadcastService broadcast() {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .obtainRetrofitService(BroadcastService.class);
    }

    /**
     * Publishes a text post as the signed-in user, through the app's service.
     */
    static void publish(String content) {
        assertTrue(broadcast().publishUserNews(RequestBodyUtil.getRequestBody(Map.of("content", content, "funType", "News")))
                .blockingFirst().getData().isSucc());
    }

    /**
     * The main screen on its feed tab, showing the feed page tab (0 精选 … 4 同城) once loaded.
     */
    ActionFragment feed(int tab) {
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(com.elravo.index.R.id.tv_tab_news).performClick();
        idle(100);
        BroadcastFragment broadcast = (BroadcastFragment) index.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BroadcastFragment).findFirst().get();
        ((ViewPager2) broadcast.getView().findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        idle(100);
        ActionFragment page = (ActionFragment) broadcast.getChildFragmentManager().findFragmentByTag("f" + tab);
        await(() -> !page.getAdapter().getData().isEmpty());
        return page;
    }

    static int row(ActionFragment page, String content) {
        for (int i = 0; i < page.getAdapter().getData().size(); i++) {
            if (content.equals(page.getAdapter().getData().get(i).getUserNewsesBean().getContent())) return i;
        }
        throw new AssertionError("no post " + content);
    }

    static BroadCastDataBean post(ActionFragment page, String content) {
        return page.getAdapter().getData().get(row(page, content));
    }

    /**
     * The view id of the post's row (0: the row), scrolled into sight.
     */
    static View view(ActionFragment page, String content, int id) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        int position = row(page, content) + page.getAdapter().getHeaderLayoutCount();
        list.scrollToPosition(position);
        idle(10);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * Taps the view of the post's row; a tap after the last by more than the double-tap time.
     */
    static void tap(ActionFragment page, String content, int id) {
        idle(600);
        view(page, content, id).performClick();
    }

    /**
     * The text of the last toast, a plain one or one with its own view (ToastUtils).
     */
    static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view.findViewById(android.R.id.message));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The popup of that type on the screen, or null.
     */
    static <T> T popup(Activity activity, Class<T> type) {
        return popup(activity, type, p -> true);
    }

    static <T> T popup(Activity activity, Class<T> type, Predicate<T> which) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (type.isInstance(child) && which.test(type.cast(child))) return type.cast(child);
        }
        return null;
    }
}

package cn.realface.mjzy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.FilterManager;
import com.elravo.base.utils.ButtonDelayUtil;
import com.elravo.base.utils.EventUtil;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.service.LoginService;
import com.elravo.liaoliao.login.service.UserServiceImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StubServer;

/**
 * Base of the app's Robolectric tests: each test class gets a fresh stub server on loopback, and the app's
 * base-address setting points at it before Robolectric creates the Application. Each test starts signed out
 * (SU outlives the tests), with no city or location left over; what it started is destroyed after it.
 * The helpers the screen tests share: waiting for replies, signing in, other users acting on the server,
 * hosts, popups, texts and toasts, paging.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("app.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clean() throws ReflectiveOperationException {
        for (String key : new String[]{"user_info", "user_detail", "location_geo"}) SU.instance().set(key, null);
        FilterManager.getInstance().setCityBean(null);
        FilterManager.getInstance().setCityRoamingBean(null);
        forgetLastTap(EventUtil.class, EventUtil.getInstance());
        forgetLastTap(ButtonDelayUtil.class, null);
    }

    /** The double-tap guards keep the last tap's time, and each test's clock starts again: a tap of the last test is forgotten. */
    private static void forgetLastTap(Class<?> guard, Object instance) throws ReflectiveOperationException {
        java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(instance, Long.MIN_VALUE / 2);
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    protected <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    protected static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** A plain activity holding the fragments. */
    protected FragmentActivity host(Fragment... fragments) {
        FragmentActivity host = start(Robolectric.buildActivity(FragmentActivity.class));
        for (Fragment f : fragments) host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    /** Signs in as a seeded (or new) account through the app's LoginService, and keeps the login as the login screen does. */
    protected static UserServiceImpl login(String account) {
        Map<String, Object> params = Map.of("scene", "ThirdLogin",
                "thirdLogin", Map.of("third", "QQ", "qqLoginParam", Map.of("accessToken", account, "openId", account)));
        UserServiceImpl users = (UserServiceImpl) ARouter.getInstance().build("/login/UserService").navigation();
        users.saveUserInfo(service(LoginService.class).login(RequestBodyUtil.getRequestBody(params)).blockingFirst().getData());
        return users;
    }

    protected static <T> T service(Class<T> type) {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager().obtainRetrofitService(type);
    }

    /** Signs in on the server as "acct:<account>" (a new account: "name:sex:age") and gives its token. */
    protected static String token(String account) {
        String reply = post("Login", "{\"scene\":\"ThirdLogin\",\"thirdLogin\":{\"third\":\"WX\",\"wxLoginParam\":{\"code\":\"acct:" + account + "\"}}}", "");
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /** The server's reply to a request made with the token. */
    protected static String post(String path, String json, String token) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The "data" of another user's call to the server. */
    protected static JsonElement call(String account, String path, String json) {
        return JsonParser.parseString(post(path, json, token(account))).getAsJsonObject().get("data");
    }

    /** Runs the main looper, its clock too, until the condition holds; the replies come on real threads. 30 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 20);
    }

    /** As waitFor, with the clock held: the reply arrives before anything the screen has scheduled for later. */
    protected static void waitForReply(BooleanSupplier condition) {
        waitFor(condition, 0);
    }

    private static void waitFor(BooleanSupplier condition, long step) {
        long end = System.currentTimeMillis() + 30_000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(step);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Runs the main looper, its clock moved on by ms. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(0);
    }

    /** The shown text view under root that reads text, or null. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The text of the last toast, a plain one or one with its own view (ToastUtils). */
    protected static String toast() {
        idle(0);
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view, android.R.id.message);
    }

    /** The topmost popup of that type shown over the activity, or null. */
    protected static <T> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    /** The row view at that adapter position (header rows count), laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /**
     * Taps like on post newsId, waits until the server has counted it and its answer has had time to come back, then
     * closes the screen and runs what is queued: gives what was thrown meanwhile (a late answer's crash).
     */
    protected static List<Throwable> thrownByALateLikeAnswer(int newsId, Runnable like, Runnable close) throws InterruptedException {
        List<Throwable> thrown = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(thrown::add);
        String id = "{\"id\":" + newsId + "}";
        int before = call("zhangwei", "getUserNewsAndPlay", id).getAsJsonObject().getAsJsonObject("userNewses").get("likeNum").getAsInt();
        like.run();
        for (int i = 0; i < 500 && call("zhangwei", "getUserNewsAndPlay", id).getAsJsonObject()
                .getAsJsonObject("userNewses").get("likeNum").getAsInt() == before; i++) Thread.sleep(10);
        Thread.sleep(300);
        close.run();
        idle(0);
        RxJavaPlugins.reset();
        return thrown;
    }

    /** Pulls the list up to load its next page. */
    protected static void loadMore(SmartRefreshLayout layout) {
        waitFor(() -> layout.getState() == RefreshState.None);
        layout.autoLoadMore();
    }

    /** The "no more" state finishLoadMoreWithNoMoreData leaves (the layout has no getter for it). */
    protected static boolean noMore(SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

package com.elravo.index;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elravo.base.app.manager.SU;
import com.elravo.base.base.FilterManager;
import com.elravo.base.router.provider.UserService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.realface.mjzy.AppTest;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The home module's tests: the screens run against the stub server, whose answers come on real
 * threads; what a test started is destroyed after it, and no location or filter is left over.
 */
public abstract class IndexCase extends AppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void clean() {
        FilterManager.getInstance().setCityBean(null);
        FilterManager.getInstance().setCityRoamingBean(null);
        SU.instance().set("location_geo", null);
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    protected <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** Runs the main thread (its clock too) until the condition holds; 30 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** Whether a shown text view under root reads the text. */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates an account on the server, as a first sign-in does ("name:sex:age"). */
    protected static void account(String code) throws Exception {
        post("Login", "{\"scene\":\"ThirdLogin\",\"thirdLogin\":{\"third\":\"WX\",\"wxLoginParam\":{\"code\":\"acct:" + code + "\"}}}", "");
    }

    /** The server's answer to a request made with the signed-in user's token. */
    protected static String post(String path, String json, String token) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            return response.body().string();
        }
    }

    protected static String token() {
        return ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).getUserInfo().getToken();
    }
}

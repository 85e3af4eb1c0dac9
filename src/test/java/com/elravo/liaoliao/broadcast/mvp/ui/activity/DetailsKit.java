package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
/**
 * What the post detail, comment, topic and full-screen feed tests share: waiting for replies,
 * other users acting on the stub server, and finding popups and list rows.
 */
public final class DetailsKit {
    private static final Map<String, String> tokens = new HashMap<>();

    private DetailsKit() {
    }

    /** Runs the main looper (and its clock) until the condition holds; the replies come on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 20);
    }

    /**
     * As waitFor, with the clock held: the reply arrives before anything the screen has
     * scheduled for later (as on a fast network).
     */
    public static void waitForReply(BooleanSupplier condition) {
        waitFor(condition, 0);
    }

    private static void waitFor(BooleanSupplier condition, long step) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Another user's call to the stub server (its "data"), signed in with the login code "acct:<account>". */
    public static JsonElement call(String account, String path, String json) {
        String token = tokens.computeIfAbsent(server() + account, k -> post("Login", null,
                "{\"scene\":\"ThirdLogin\",\"thirdLogin\":{\"third\":\"WX\",\"wxLoginParam\":{\"code\":\"acct:" + account + "\"}}}")
                .getAsJsonObject().get("token").getAsString());
        return post(path, token, json);
    }

    private static String server() {
        return System.getProperty("app.base_url");
    }

    private static JsonElement post(String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Pulls the list up to load its next page. The app registers no default footer for its
     * refresh layouts (none is on the classpath), and without one the layout never loads more, so a
     * plain footer stands in for it here.
     */
    public static void loadMore(SmartRefreshLayout layout) {
        if (layout.getRefreshFooter() == null) {
            layout.setRefreshFooter(new RefreshFooterWrapper(new View(layout.getContext())));
        }
        waitFor(() -> layout.getState() == RefreshState.None);
        layout.autoLoadMore();
    }

    /** The popup of that class now shown over the activity, or null. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** The row view at that adapter position (header rows count), laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }
}

package cn.realface.mjzy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.app.manager.SU;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.service.LoginService;
import com.elravo.liaoliao.login.service.UserServiceImpl;
import com.jess.arms.utils.ArmsUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The stub server the app talks to in the tests.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /**
     * Starts the server once and makes it the app's base address; call before the app starts
     * (@BeforeClass). Each test starts signed out.
     */
    public static void start() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("app.base_url", server.baseUrl());
    }

    public static String baseUrl() {
        return server.baseUrl();
    }

    /**
     * No login kept by an earlier test (SU holds on to its first store).
     */
    public static void signedOut() {
        SU.instance().set("user_info", null);
        SU.instance().set("user_detail", null);
    }

    /**
     * Runs the main thread until done, while the requests go on in the background; 10 s at most.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Signs in as the account through the app's LoginService (a QQ token "acct:<name>") and keeps
     * the login, as the login screen does.
     */
    public static UserServiceImpl login(String account) {
        Map<String, Object> params = Map.of("scene", "ThirdLogin",
                "thirdLogin", Map.of("third", "QQ", "qqLoginParam", Map.of("accessToken", account, "openId", account)));
        UserServiceImpl users = (UserServiceImpl) ARouter.getInstance().build("/login/UserService").navigation();
        users.saveUserInfo(ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .obtainRetrofitService(LoginService.class).login(RequestBodyUtil.getRequestBody(params)).blockingFirst().getData());
        return users;
    }
}

package cn.realface.mjzy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Base of the app's Robolectric tests: each test class gets a fresh stub server on loopback, and the app's
 * base-address setting points at it before Robolectric creates the Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("app.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs in as a seeded (or new) account as the login screen does, and stores the result. */
    protected void login(String account) {
        Backend.login(account);
    }
}

package cn.realface.mjzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    @Test
    public void launcherWithAStoredLoginOpensTheMainScreen() throws Exception {
        Backend.signedOut();
        Backend.login("acct:liqiang");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> login = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(login.get().isFinishing());

        ActivityController<? extends Activity> index = start(shadowOf(login.get()).getNextStartedActivity());
        assertEquals("com.elravo.index.mvp.ui.activity.IndexActivity", index.get().getClass().getName());
        assertEquals("com.elravo.index.mvp.ui.fragment.HomeFragment",
                ((FragmentActivity) index.get()).getSupportFragmentManager().findFragmentById(R.id.fl_content).getClass().getName());
        index.pause().stop().destroy();
        login.pause().stop().destroy();
    }
}

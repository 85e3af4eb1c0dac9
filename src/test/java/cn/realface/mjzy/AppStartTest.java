/*
 * Cold start with a stored login. The test signs in a seeded account against the stub server and
 * launches the app's launcher activity. It expects that screen to be finishing, then starts the
 * activity it opened and checks that it is IndexActivity showing HomeFragment first.
 */
package cn.realface.mjzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // Robolectric builds activities from a class, so the intent has to name its component.
        // start records the controller so it is destroyed after the test.
        return start(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
    }

    @Test
    public void launcherWithAStoredLoginOpensTheMainScreen() throws Exception {
        // Has to come before the launch so the launcher's stored-login check finds a user.
        login("liqiang");
        Application app = RuntimeEnvironment.getApplication();
        Activity login = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launch screen only called finish, so it is finishing rather than destroyed.
        assertTrue(login.isFinishing());

        // The activity the launch screen started, taken from its shadow's recorded intents.
        Activity index = launch(shadowOf(login).getNextStartedActivity());
        assertEquals("com.elravo.index.mvp.ui.activity.IndexActivity", index.getClass().getName());
        // get(0) is the first fragment the index screen added.
        assertEquals("com.elravo.index.mvp.ui.fragment.HomeFragment",
                ((FragmentActivity) index).getSupportFragmentManager().getFragments().get(0).getClass().getName());
    }
}

/*
 * One test opens IndexActivity as a signed-in account and uses the publish menu twice. The play
 * entry must lead to a PayFragment tagged dialog, and the dynamic entry must start
 * ActionReleaseActivity.
 */
package com.elravo.index.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.elravo.index.R;
import com.elravo.index.mvp.ui.activity.IndexActivity;
import com.elravo.index.mvp.ui.fragment.PayFragment;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionReleaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.realface.mjzy.AppTest;

/**
 * The publish menu (J12).
 */
public class IssuePopTest extends AppTest {

    @Test
    public void aPlainManMustPayToPublishAPlayAndAPostOpensTheComposer() {
        login("liqiang");
        IndexActivity home = start(Robolectric.buildActivity(IndexActivity.class));
        View decor = home.getWindow().getDecorView();
        click(decor, R.id.tv_publish);
        click(decor, R.id.issue_play_layout);
        // The test waits for the pay dialog, then reopens the menu from tv_publish before choosing
        // the second entry.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PayFragment);
        click(decor, R.id.tv_publish);
        click(decor, R.id.issue_dynamic_layout);
        // getNextStartedActivity returns the intent that was recorded, so only the started class
        // name is compared.
        assertEquals(ActionReleaseActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

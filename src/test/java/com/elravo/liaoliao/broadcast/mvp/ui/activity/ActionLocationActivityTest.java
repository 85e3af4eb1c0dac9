/*
 * Tests the place picker that the post composer opens, using the composer() and signIn helpers of
 * PublishCase. open() taps the composer's location label, checks that the "type" extra is "action"
 * and builds the picker from the pending Intent. back() consumes that Intent and feeds the
 * picker's result code and data back to the composer, as the system would. The composer's label
 * and its getRelease map reflect the choice.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.elravo.liaoliao.broadcast.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/**
 * Picking the place of a post (J27).
 */
public class ActionLocationActivityTest extends PublishCase {

    private static ActionLocationActivity open(ActionReleaseActivity composer) {
        composer.findViewById(R.id.tv_location).performClick();
        // peek leaves the Intent queued, so back() can take it later with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(composer).peekNextStartedActivityForResult().intent;
        assertEquals("action", intent.getStringExtra("type"));
        return Robolectric.buildActivity(ActionLocationActivity.class, intent).setup().get();
    }

    private static void back(ActionReleaseActivity composer, ActionLocationActivity places) {
        Intent intent = shadowOf(composer).getNextStartedActivityForResult().intent;
        // The picker answers with REQUEST_LOCATION as its result code, as asserted in the test,
        // and this passes it through unchanged.
        shadowOf(composer).receiveResult(intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    @Test
    public void pickedPlaceComesBackToTheComposer() {
        signIn("zhangwei");
        ActionReleaseActivity composer = composer();
        TextView label = composer.findViewById(R.id.tv_location);
        // Before anything is picked, the label shows the default city.
        assertEquals("北京市", label.getText().toString());

        ActionLocationActivity places = open(composer);
        ((EditText) places.findViewById(R.id.tv_search_location)).setText("外滩");
        // The search runs asynchronously and is expected to find one match.
        waitFor(() -> list(places, R.id.rlv_location_list).getAdapter().getItemCount() == 1);
        // The predicate accepts any item, so the only result is tapped.
        tap(list(places, R.id.rlv_location_list), (PoiItem p) -> true);
        assertEquals(ActionReleaseActivity.REQUEST_LOCATION, shadowOf(places).getResultCode());
        back(composer, places);
        assertEquals("外滩", label.getText().toString());
        Map<String, Object> post = composer.getRelease();
        assertEquals("外滩", post.get("geoAddress"));
        // The city code follows the picked place.
        assertEquals("310101", post.get("cityCode"));

        ActionLocationActivity hide = open(composer);
        // Clearing changes the label to the no-location text and removes geoAddress from the
        // release map.
        hide.findViewById(R.id.tv_play_location_clear).performClick();
        back(composer, hide);
        assertEquals("不显示位置", label.getText().toString());
        assertNull(composer.getRelease().get("geoAddress"));
    }

    @Test
    public void cancelLeavesTheSearchBox() {
        signIn("zhangwei");
        ActionLocationActivity places = open(composer());
        EditText box = places.findViewById(R.id.tv_search_location);
        box.requestFocus();
        // Focusing the search box hides the toolbar; cancel clears the focus and shows the toolbar
        // again.
        assertEquals(View.GONE, places.findViewById(R.id.rl_toolbar).getVisibility());
        places.findViewById(R.id.tv_cancel).performClick();
        assertFalse(box.hasFocus());
        assertEquals(View.VISIBLE, places.findViewById(R.id.rl_toolbar).getVisibility());
    }
}

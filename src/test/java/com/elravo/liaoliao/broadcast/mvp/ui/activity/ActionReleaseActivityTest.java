/*
 * Drives the post composer from start to finish: opening it from a topic, typing, choosing visible
 * cities, adding photos and publishing, then reading back what the server stored. Each test signs
 * in through PublishCase, which puts the user in Beijing, and builds ActionReleaseActivity. Each
 * then checks its views, the latest toast, or a feed page fetched synchronously through
 * BroadcastService with blockingFirst. Cities are chosen by running CanSeeCityListActivity from
 * the intent the composer started for a result and handing its result back with receiveResult, so
 * the composer goes through the same result round trip as on a device.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.elravo.liaoliao.broadcast.entity.TopicBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.help.ReleaseUtil;
import com.elravo.liaoliao.broadcast.service.BroadcastService;
import com.elravo.liaoliao.broadcast.widget.TopicEditTextView;
import com.google.gson.Gson;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Composing and publishing a post (J25) with topic suggestions (J26).
 */
public class ActionReleaseActivityTest extends PublishCase {

    @Test
    public void postWithTopicAndCityIsStoredAndFirstInTheFeed() {
        signIn("zhangwei");
        FragmentActivity topicPage = host();
        // The composer is not built directly. toRelease gets a success result, 1 and the topic
        // text, and the test picks up whatever activity it started, so the topic reaches the
        // composer the way it does from a topic page.
        UserStatusPopUtil.toRelease(topicPage, new Gson().fromJson("{\"succ\":true}", SuccessResult.class), 1, "#周末去哪儿");
        // getNextStartedActivity takes the intent off the topic page's queue of started
        // activities, and the composer is built from that intent.
        ActionReleaseActivity composer = Robolectric.buildActivity(ActionReleaseActivity.class,
                shadowOf(topicPage).getNextStartedActivity()).setup().get();
        TopicEditTextView input = composer.findViewById(R.id.et_input);
        assertEquals(Collections.singletonList("#周末去哪儿"), input.getTopics());
        // type inserts at the cursor, after the prefilled topic. The stored content later reads
        // "#周末去哪儿 香山红叶正好", and the space between the two parts is not typed here.
        type(input, "香山红叶正好");

        // This tap starts the chooser for a result. The IntentForResult taken next carries that
        // intent, and the same intent is later used to hand the result back.
        composer.findViewById(R.id.rl_city_see).performClick();
        ShadowActivity.IntentForResult open = shadowOf(composer).getNextStartedActivityForResult();
        CanSeeCityListActivity chooser = chooser(open.intent);
        pick(chooser, "广东省", "广州市");
        chooser.findViewById(R.id.tv_complete).performClick();
        // receiveResult delivers the chooser's result code and intent to the composer as the
        // system would after the chooser finishes.
        shadowOf(composer).receiveResult(open.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The chips list holds the picked city first, followed by an entry marked isMore.
        List<?> chips = ((BaseQuickAdapter<?, ?>) ((RecyclerView) composer.findViewById(R.id.rlv_usually)).getAdapter()).getData();
        assertEquals("广州市", ((CityListDataBean.SecCityBean) chips.get(0)).getName());
        assertTrue(((CityListDataBean.SecCityBean) chips.get(1)).isMore());

        // release waits one second before tapping, which gets past the composer's guard against
        // double taps.
        release(composer);
        // Publishing finishes the composer only once it has completed, so the test waits for
        // isFinishing instead of checking it right after the tap.
        waitFor(composer::isFinishing);
        assertEquals("发布成功", toast());
        // Fetches page 1, size 20, of the "Newest" feed. The post just made must come first.
        ActionListResultBean feed = service(BroadcastService.class).loadUserNewsAndPlay(RequestBodyUtil.getRequestBody(Map.of("tag", "Newest",
                "funType", "News", "page", Map.of("index", 1, "size", 20)))).blockingFirst().getData();
        UserNewsResultBean post = feed.getUserNewses().get(0);
        assertEquals("#周末去哪儿 香山红叶正好", post.getContent());
        assertEquals("周末去哪儿", post.getTopics().get(0).getTopic());
        // Only Guangzhou's code is stored as a visible city. The geo address below still comes
        // from the Beijing location saved in signIn, not from the chosen city.
        assertEquals(Collections.singletonList("440100"), post.getVisibleCityCodes());
        assertEquals("北京市", post.getGeoAddress());
        // The author's nick is not on the post. It is found by matching post.getUserId() against
        // the feed's slimUsers.
        assertEquals("张伟", feed.getSlimUsers().stream().filter(u -> u.getId() == post.getUserId()).findFirst().get().getNick());
    }

    @Test
    public void typedTopicIsSuggestedCreatedAndNotTakenTwice() {
        signIn("zhangwei");
        ActionReleaseActivity composer = composer();
        TopicEditTextView input = composer.findViewById(R.id.et_input);
        RecyclerView suggestions = composer.findViewById(R.id.ryHotTopic);
        // A "#" followed by part of a name is enough to bring up suggestions. They show
        // asynchronously, so the test waits for the list to become visible.
        type(input, "爬山 #周");
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        tap(suggestions, (TopicBean t) -> t.getTopic().equals("周末去哪儿"));
        // Taking a suggestion replaces "#周" with the full topic and adds one trailing space,
        // giving "爬山 #周末去哪儿 ". It also hides the list.
        assertEquals("爬山 #周末去哪儿 ", input.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());

        // "#露营" matches no suggestion, so the create row appears instead, naming the typed topic.
        type(input, "#露营");
        View create = composer.findViewById(R.id.llCreateTopic);
        waitFor(() -> create.getVisibility() == View.VISIBLE);
        assertEquals("#露营", text(composer, R.id.tvTopicName));
        composer.findViewById(R.id.tvCreateTopic).performClick();
        assertEquals(Arrays.asList("#周末去哪儿", "#露营"), input.getTopics());

        // Picking a topic that is already in the text is refused with a toast. topicNames keeps
        // the two topics, stored without their "#".
        type(input, "#周");
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        tap(suggestions, (TopicBean t) -> t.getTopic().equals("周末去哪儿"));
        assertEquals("该话题已存在", toast());
        assertEquals(Arrays.asList("周末去哪儿", "露营"), composer.getRelease().get("topicNames"));
    }

    @Test
    public void releaseNeedsTextOrMediaAndTheNewsRight() {
        signIn("liqiang");
        ActionReleaseActivity composer = composer();
        TopicEditTextView input = composer.findViewById(R.id.et_input);
        View release = composer.findViewById(R.id.tv_release);
        // Text of spaces only counts as empty, so the publish button stays unclickable until real
        // text is typed.
        type(input, "   ");
        assertFalse(release.isClickable());
        type(input, "第一条动态");
        assertTrue(release.isClickable());

        // This account lacks the right to post. Publishing opens VipOrAuthPopup, and the composer
        // stays open.
        release(composer);
        waitFor(() -> popup(composer, VipOrAuthPopup.class) != null);
        assertEquals("真人认证或成为VIP后才可以发布动态",
                text(popup(composer, VipOrAuthPopup.class), com.elravo.base.R.id.tv_content));
        assertFalse(composer.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deletingAPhotoOfAFullGridTakesOutThatPhoto() {
        signIn("zhangwei");
        List<String> paths = new ArrayList<>();
        // Nine paths, p1 to p9, fill the photo grid.
        for (int i = 1; i <= 9; i++) paths.add("/sdcard/p" + i + ".png");
        // The picker returns the comma-joined paths from this system property. System properties
        // are process-wide, so it is cleared right after the tap.
        System.setProperty(ImagePicker.PICKED_FILES, String.join(",", paths));
        // The camera permission is granted first so the picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActionReleaseActivity composer = composer();
        // The image button reacts to a touch-down event, not a click, so an ACTION_DOWN is
        // dispatched.
        composer.findViewById(R.id.ivImg).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        System.clearProperty(ImagePicker.PICKED_FILES);
        RecyclerView grid = composer.findViewById(R.id.rlv_photo);
        // Deletes the first photo, p1.
        row(grid, 0).findViewById(R.id.iv_delete).performClick();
        List<ImageItem> shown = ((BaseQuickAdapter<ImageItem, ?>) grid.getAdapter()).getData();
        // subList(1, 9) is indices 1 to 8, that is p2 to p9. It is compared with the paths
        // getRealPhotoData gives for the grid's data.
        assertEquals(paths.subList(1, 9), ReleaseUtil.getRealPhotoData(shown).stream().map(ImageItem::getPath).collect(Collectors.toList()));
    }
}

/*
 * Tests the full-screen post viewer, GraphicVideoDynamicActivity. open sets it up the way a feed
 * row does: it fetches each passed post from the server, stores the list as JSON in DySingleton
 * under "data", and passes the tapped post's id with the "Tag" and "video" extras. ids reads the
 * adapter's post ids in order, and the paging tests compare these. The other tests check that a
 * chat with the same sex is refused, that a reused video row drops an old online dot, that a late
 * like answer is ignored, and that replies in the comment popup go under their comment. The
 * helpers for that last check are shared with TopicDetailActivityTest.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.widget.CommentListPopupView;
import com.elravo.liaoliao.broadcast.widget.DySingleton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.realface.mjzy.AppTest;

public class GraphicVideoDynamicActivityTest extends AppTest {

    /**
     * Opened as a feed row opens it: the feed's rows (here the posts passed) handed over through
     * DySingleton, the tapped post as dynamicId.
     */
    private static GraphicVideoDynamicActivity open(int dynamicId, int... passed) {
        // Each id becomes one row, in the order passed. open(newsId, newsId, 4), for example,
        // hands over two rows.
        List<BroadCastDataBean> rows = new ArrayList<>();
        for (int id : passed) {
            rows.add(new Gson().fromJson(call("zhangwei", "getUserNewsAndPlay", "{\"id\":" + id + "}"), BroadCastDataBean.class));
        }
        // The viewer reads its rows from DySingleton, not from the intent. This must be stored
        // before the activity is built.
        DySingleton.getInstance().put("data", GsonUtils.toJson(rows));
        Intent intent = intent(GraphicVideoDynamicActivity.class)
                .putExtra("dynamicId", dynamicId).putExtra("Tag", "Newest").putExtra("video", false);
        return Robolectric.buildActivity(GraphicVideoDynamicActivity.class, intent).setup().get();
    }

    private static List<Integer> ids(GraphicVideoDynamicActivity a) {
        List<Integer> ids = new ArrayList<>();
        for (BroadCastDataBean bean : a.graphicVideoDynamicAdapter.getData()) {
            ids.add(bean.getUserNewsesBean().getId());
        }
        return ids;
    }

    @Test
    public void pagesOnPastThePostsItWasHandedUntilTheEnd() {
        login("zhangwei");
        GraphicVideoDynamicActivity a = open(1, 1);
        // The one post handed over. Loading more brings in the next posts of "Newest", 2 and 4,
        // giving [1, 2, 4].
        assertEquals(List.of(1), ids(a));
        SmartRefreshLayout srl = a.findViewById(R.id.srl);
        loadMore(srl);
        waitFor(() -> ids(a).size() == 3);
        assertEquals(List.of(1, 2, 4), ids(a));

        // A second load adds nothing and marks the list as having no more, so the ids stay [1, 2,
        // 4].
        loadMore(srl);
        waitFor(() -> noMore(srl));
        assertEquals(List.of(1, 2, 4), ids(a));
    }

    @Test
    public void fromATopicPagesOnThroughAllItsMediaPosts() {
        String token = token("zhangwei");
        // 29 posts with an image are added to topic "1". With that topic's earlier posts 1 and 4,
        // this makes the 31 posts expected below.
        for (int i = 0; i < 29; i++) {
            post("publishUserNews", "{\"content\":\"周末" + i + "\",\"topicNames\":[\"周末去哪儿\"],\"userNewsMedia\":[{\"cate\":\"Img\",\"url\":\""
                    + server.baseUrl() + "img/w.png\"}]}", token);
        }
        login("zhangwei");
        TopicDetailActivity topic = start(Robolectric.buildActivity(TopicDetailActivity.class,
                intent(TopicDetailActivity.class).putExtra("topicId", "1").putExtra("userId", "0")));
        // The topic page loads 20 posts first.
        waitFor(() -> topic.getAdapter().getData().size() == 20);
        // Gets past the double-tap guard before the first tap.
        idle(1000);
        // Row 0 of the topic list is its header, so row 1 is the first post.
        row(topic.findViewById(R.id.recyclerView), 1).performClick();
        GraphicVideoDynamicActivity a = start(Robolectric.buildActivity(GraphicVideoDynamicActivity.class, shadowOf(topic).getNextStartedActivity()));
        SmartRefreshLayout srl = a.findViewById(R.id.srl);
        loadMore(srl);
        waitFor(() -> ids(a).size() == 31);
        loadMore(srl);
        waitFor(() -> noMore(srl));
        // 31 distinct ids means paging past the 20 handed over brought in the other 11 without
        // repeating any.
        assertEquals(31, ids(a).stream().distinct().count());
    }

    @Test
    public void refusesAChatBetweenTheSameSex() {
        int newsId = call("zhoujie", "publishUserNews", "{\"content\":\"深圳湾\",\"userNewsMedia\":[{\"cate\":\"Img\",\"url\":\""
                + System.getProperty("app.base_url") + "img/sz.png\"}]}")
                .getAsJsonObject().getAsJsonObject("userNews").get("id").getAsInt();
        login("zhangwei");
        GraphicVideoDynamicActivity a = open(newsId, newsId);
        idle(1000); // a first tap: taps within 500 ms of the clock's start count as double taps
        row(a.findViewById(R.id.rv), 0).findViewById(R.id.hi).performClick();
        assertEquals("同性之间不能发起聊天", ShadowToast.getTextOfLatestToast());
    }

    /** A video row reused for a user who hides the last active time drops the last user's online dot. */
    @Test
    public void aReusedVideoRowShowsNoOnlineDotForAUserWhoHidesIt() {
        int newsId = call("wangfang", "publishUserNews", "{\"content\":\"海风\",\"userNewsMedia\":[{\"cate\":\"Vdo\",\"url\":\""
                + server.baseUrl() + "img/v.mp4\",\"w\":720,\"h\":1280}]}").getAsJsonObject().getAsJsonObject("userNews").get("id").getAsInt();
        login("zhangwei");
        // Rows: the new video post at 0, post 4 at 1.
        GraphicVideoDynamicActivity a = open(newsId, newsId, 4);
        RecyclerView rv = a.findViewById(R.id.rv);
        View online = row(rv, 0).findViewById(R.id.online);
        assertEquals(View.VISIBLE, online.getVisibility());
        // Rebinding the holder of row 0 with item 1 (post 4) reuses the view. The dot must no
        // longer be visible.
        a.graphicVideoDynamicAdapter.onBindViewHolder((BaseViewHolder) rv.findViewHolderForAdapterPosition(0), 1);
        assertNotEquals(View.VISIBLE, online.getVisibility());
    }

    /** The like's answer comes after the screen has closed: no crash (the like request goes with the screen). */
    @Test
    public void aLikeAnsweredAfterTheScreenClosedIsDropped() throws InterruptedException {
        login("zhangwei");
        // Only post 2 is handed over, and the "video" extra is left out.
        DySingleton.getInstance().put("data", GsonUtils.toJson(List.of(new Gson().fromJson(call("zhangwei", "getUserNewsAndPlay", "{\"id\":2}"), BroadCastDataBean.class))));
        ActivityController<GraphicVideoDynamicActivity> c = Robolectric.buildActivity(GraphicVideoDynamicActivity.class,
                intent(GraphicVideoDynamicActivity.class).putExtra("dynamicId", 2).putExtra("Tag", "Newest")).setup();
        idle(1000);
        // thrownByALateLikeAnswer gets the post id, the like tap and the closing of the screen,
        // and returns what was thrown. The expected answer is an empty list.
        assertEquals(List.of(), thrownByALateLikeAnswer(2, () -> row(c.get().findViewById(R.id.rv), 0).findViewById(R.id.like).performClick(),
                () -> c.pause().stop().destroy()));
    }

    @Test
    public void repliesGoUnderTheCommentExpandedInThePopup() {
        int newsId = call("wangfang", "publishUserNews", "{\"content\":\"楼下\",\"userNewsMedia\":[{\"cate\":\"Img\",\"url\":\""
                + server.baseUrl() + "img/w.png\"}]}").getAsJsonObject().getAsJsonObject("userNews").get("id").getAsInt();
        // One account adds two comments and a reply to the first. This gives the first comment's
        // id.
        int first = TopicDetailActivityTest.commentsWithAReplyToTheFirst(newsId);
        login("zhangwei");
        GraphicVideoDynamicActivity a = open(newsId, newsId);
        // The comment button opens CommentListPopupView, which the shared helper then checks.
        row(a.findViewById(R.id.rv), 0).findViewById(R.id.comment).performClick();
        TopicDetailActivityTest.theReplyShowsUnderTheFirstExpanded(popup(a, CommentListPopupView.class), first);
    }
}

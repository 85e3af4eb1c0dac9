/*
 * Tests the topic detail screen, whose list shows a header row first and the topic's posts after
 * it. open builds the screen from the same extras a topic link sends. ids reads the posts' ids,
 * which are shifted by one against list rows because of the header. The static helpers make a
 * fresh topic with posts and a set of comments with one reply, then check the comment popup.
 * GraphicVideoDynamicActivityTest uses them too. The last test posts EventBus events and checks
 * that only the matching post changes.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.widget.CommentListPopupView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import cn.realface.mjzy.AppTest;

public class TopicDetailActivityTest extends AppTest {

    /** Opened as a hot topic or a #topic link opens it (/topic/topic_detail). */
    private static TopicDetailActivity open(String topicId) {
        Intent intent = intent(TopicDetailActivity.class)
                .putExtra("topicId", topicId).putExtra("userId", "0");
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    private static List<Integer> ids(TopicDetailActivity a) {
        List<Integer> ids = new ArrayList<>();
        for (BroadCastDataBean bean : a.getAdapter().getData()) {
            ids.add(bean.getUserNewsesBean().getId());
        }
        return ids;
    }

    @Test
    public void listsOnlyTheTopicsPostsUnderItsHeader() {
        login("zhangwei");
        // Topic "1" holds posts 1 and 4. Row 0 is the header with "#" and the participant text,
        // while the title bar shows the name without "#".
        TopicDetailActivity a = open("1");
        waitFor(() -> !a.getAdapter().getData().isEmpty());
        assertEquals(List.of(1, 4), ids(a));
        View header = row(a.findViewById(R.id.recyclerView), 0);
        assertEquals("#周末去哪儿", text(header, R.id.tvTopicName));
        assertEquals("2人参与讨论", text(header, R.id.tvPeople));
        assertEquals("周末去哪儿", text(a, R.id.title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_add_topic).getVisibility());
    }

    /** The like's answer comes after the screen has closed: no crash (the like request goes with the screen). */
    @Test
    public void aLikeAnsweredAfterTheScreenClosedIsDropped() throws InterruptedException {
        login("zhangwei");
        ActivityController<TopicDetailActivity> c = Robolectric.buildActivity(TopicDetailActivity.class,
                intent(TopicDetailActivity.class).putExtra("topicId", "1").putExtra("userId", "0")).setup();
        // Waits for post 4 in particular, since the like test taps it.
        waitFor(() -> ids(c.get()).contains(4));
        // The row is 1 + its index in the data, because row 0 is the header.
        assertEquals(List.of(), thrownByALateLikeAnswer(4, () -> row(c.get().findViewById(R.id.recyclerView), 1 + ids(c.get()).indexOf(4))
                .findViewById(R.id.iv_play_like).performClick(), () -> c.pause().stop().destroy()));
    }

    /** A topic of its own with count text posts by wangfang (the first is the oldest); gives the topic id. */
    static String topic(String name, int count) {
        // The topic id is read from the last post's answer, so count must be at least 1. With 0
        // posts, post stays null and the read throws NullPointerException.
        JsonObject post = null;
        for (int i = 0; i < count; i++) {
            post = call("wangfang", "publishUserNews", "{\"content\":\"" + name + i + "\",\"topicNames\":[\"" + name + "\"]}").getAsJsonObject();
        }
        return post.getAsJsonObject("userNews").getAsJsonArray("topics").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Comments of chenjing on the post: first, second and a reply to the first; gives the first's id. */
    static int commentsWithAReplyToTheFirst(int newsId) {
        // Template for the comment calls. pid is empty for a top-level comment and holds the
        // parent's id for a reply, and refUserId is left empty.
        String comment = "{\"newsId\":" + newsId + ",\"content\":\"%s\",\"pid\":\"%s\",\"refUserId\":\"\"}";
        call("chenjing", "publishComments", String.format(comment, "先到", ""));
        call("chenjing", "publishComments", String.format(comment, "后到", ""));
        // Comments come back newest first, so index 1 is the older comment "先到", the first one
        // posted.
        int first = call("chenjing", "listOuterComments", "{\"newsId\":" + newsId + ",\"page\":{\"index\":1,\"size\":20}}")
                .getAsJsonObject().getAsJsonArray("comments").get(1).getAsJsonObject().get("id").getAsInt();
        // The reply is posted under "先到" by setting pid to its id.
        call("chenjing", "publishComments", String.format(comment, "回复先到", first));
        return first;
    }

    @Test
    public void repliesGoUnderTheCommentExpandedInThePopup() {
        login("zhangwei");
        TopicDetailActivity a = open(topic("楼下聊聊", 1));
        waitFor(() -> a.getAdapter().getData().size() == 1);
        int first = commentsWithAReplyToTheFirst(ids(a).get(0));
        // The list's row 1 is the first post, below the header. Tapping its comment count opens
        // the popup.
        row(a.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_comment_num).performClick();
        theReplyShowsUnderTheFirstExpanded(popup(a, CommentListPopupView.class), first);
    }

    /** The popup lists the two comments (newest first); expanding the first's replies shows its reply under it alone. */
    static void theReplyShowsUnderTheFirstExpanded(CommentListPopupView popup, int first) {
        // The popup lists the two top-level comments only. The reply is not a row of its own.
        waitFor(() -> popup.adapter.getData().size() == 2);
        List<ActionCommentDataBean> rows = popup.adapter.getData();
        // Popup row 1 is the older comment, "先到". Tapping its "more" loads its replies.
        row(popup.recyclerView, 1).findViewById(R.id.tv_more).performClick();
        // Counting the replies of both comments makes sure exactly one reply arrived, and that it
        // went under one comment only.
        waitFor(() -> rows.get(0).getCommentsBean().getSonComments().size() + rows.get(1).getCommentsBean().getSonComments().size() == 1);
        assertEquals(first, rows.get(1).getCommentsBean().getId());
        assertEquals("回复先到", rows.get(1).getCommentsBean().getSonComments().get(0).getContent());
    }

    @Test
    public void eventsOfOtherScreensTouchOnlyTheirOwnPosts() {
        login("zhangwei");
        TopicDetailActivity a = open(topic("长长的话题", 12));
        // Twelve posts all fit on the first load.
        waitFor(() -> a.getAdapter().getData().size() == 12);
        BroadCastDataBean last = a.getAdapter().getData().get(11);
        // Liking by post id marks only that post. Cancelling clears it again, and the empty
        // "EventBus" log means the event was delivered without anything logged.
        EventBus.getDefault().post(last.getUserNewsesBean().getId(), "like_action");
        assertTrue(last.getUserNewsesBean().isLiked());
        EventBus.getDefault().post(last.getUserNewsesBean().getId(), "like_cancle_action");
        assertFalse(last.getUserNewsesBean().isLiked());
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());

        BroadCastDataBean selected = a.getAdapter().getData().get(0);
        // Row 1 opens the first post, data index 0, so it is the selected one.
        row(a.findViewById(R.id.recyclerView), 1).performClick();
        // This payload belongs to another screen's post, so the selected post must keep a comment
        // count of 0.
        EventBus.getDefault().post("pkg>1>3>10001", "COMMENT_UI_CHANGE");
        // Waits a full second so any delayed handling of the event has had time to run before the
        // count is checked.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(0, selected.getUserNewsesBean().getCommentNum());
    }
}

/*
 * Exercises the post detail screen, which is opened with a "newId" extra. Row 0 of its list is the
 * header holding the post, and the comments follow in the adapter. Seed data is created through
 * call() as other accounts before login, and results are checked both on screen and against the
 * server; serverComments, for example, counts up to fifty comments on a post. The tests cover
 * paging, posting and deleting comments, a post the server does not find, a post that forbids
 * comments, repeated likes, deleting the post, and a late like answer after the screen is
 * destroyed.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.widget.CustomEditTextBottomPopup;
import com.elravo.liaoliao.broadcast.widget.ExpandableTextView;
import com.elravo.liaoliao.broadcast.widget.SharePop;
import com.elravo.liaoliao.broadcast.widget.delCommentsPop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.realface.mjzy.AppTest;

public class ActionDetailSysActivityTest extends AppTest {

    /** Opened as the routes /trend/playDetail and the feed rows open it: by the post id "newId". */
    private static ActionDetailSysActivity open(int newId) {
        Intent intent = intent(ActionDetailSysActivity.class).putExtra("newId", newId);
        // setup() runs create through resume, so the screen has already started its requests when
        // it is returned.
        return Robolectric.buildActivity(ActionDetailSysActivity.class, intent).setup().get();
    }

    private static View header(ActionDetailSysActivity a) {
        // Comment rows start at position 1, after this header.
        return row(a.findViewById(R.id.recyclerView), 0);
    }

    private static int serverComments(int newsId) {
        // The count comes from the server, independent of the screen; a page size of 50 is more
        // than any count used here.
        return call("wangfang", "listOuterComments", "{\"newsId\":" + newsId + ",\"page\":{\"index\":1,\"size\":50}}")
                .getAsJsonObject().getAsJsonArray("comments").size();
    }

    /**
     * Opens the bottom input popup, fills in the text and sends it. Nothing is awaited here, so
     * callers wait for the effect themselves.
     */
    private static void comment(ActionDetailSysActivity a, String content) {
        a.findViewById(R.id.tv_bottom_comment).performClick();
        CustomEditTextBottomPopup box = popup(a, CustomEditTextBottomPopup.class);
        ((EditText) box.findViewById(R.id.et_comment)).setText(content);
        box.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void showsThePostItsAuthorAndPagesItsComments() {
        // Twenty-one new comments plus the one already on the post make 22, one more page than the
        // first page of 20 holds.
        for (int i = 1; i <= 21; i++) {
            call("chenjing", "publishComments", "{\"newsId\":1,\"content\":\"第" + i + "条\",\"pid\":\"\",\"refUserId\":\"\"}");
        }
        login("zhangwei");
        ActionDetailSysActivity a = open(1);
        waitForReply(() -> text(header(a), R.id.nick_name).equals("王芳"));
        waitFor(() -> a.getAdapter().getData().size() == 20);
        View header = header(a);
        assertEquals("周末去爬香山，天气太好了", ((ExpandableTextView) header.findViewById(R.id.title)).getContentTextView().getText().toString());
        assertEquals("评论  22", text(header, R.id.tv_comment));
        // The newest comment leads the first page.
        assertEquals("第21条", a.getAdapter().getData().get(0).getCommentsBean().getContent());

        // The second page brings the last two comments, ending with the oldest one that was
        // already on the post.
        loadMore(a.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> a.getAdapter().getData().size() == 22);
        assertEquals("风景真不错", a.getAdapter().getData().get(21).getCommentsBean().getContent());
    }

    @Test
    public void aCommentPostedThereAppearsAndDeletes() {
        login("zhangwei");
        ActionDetailSysActivity a = open(2);
        waitFor(() -> text(header(a), R.id.nick_name).equals("陈静"));

        a.findViewById(R.id.tv_bottom_comment).performClick();
        CustomEditTextBottomPopup box = popup(a, CustomEditTextBottomPopup.class);
        // Sending empty content is refused and the popup stays open.
        box.findViewById(R.id.tv_send).performClick();
        assertTrue(box.isShow());
        ((EditText) box.findViewById(R.id.et_comment)).setText("好看");
        box.findViewById(R.id.tv_send).performClick();
        // The delayed first refresh may list the new comment before the post's own reply counts it.
        waitFor(() -> a.getAdapter().getData().size() == 1 && text(header(a), R.id.comment_num).equals("1"));
        assertEquals("好看", a.getAdapter().getData().get(0).getCommentsBean().getContent());

        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Row 1 is the new comment, because row 0 is the header.
        row(list, 1).performClick();
        popup(a, delCommentsPop.class).findViewById(R.id.tv_del).performClick();
        waitFor(() -> a.getAdapter().getData().isEmpty());
        // With zero comments the count view is empty rather than showing "0".
        assertEquals("", text(header(a), R.id.comment_num));
        assertEquals(0, serverComments(2));
    }

    @Test
    public void aPostTheServerDoesNotFindShowsAsDeleted() {
        login("zhangwei");
        ActionDetailSysActivity a = open(999);
        // A visible frozen view marks the missing post; a comment and a like sent afterwards must
        // not add any rows.
        waitFor(() -> a.findViewById(R.id.view_frozen).getVisibility() == View.VISIBLE);
        comment(a, "在吗");
        header(a).findViewById(R.id.lottie_like).performClick();
        assertEquals(0, a.getAdapter().getData().size());
    }

    @Test
    public void commentsLoadAlsoWhenThePostArrivesAfterTheFirstRefresh() {
        login("zhangwei");
        ActionDetailSysActivity a;
        synchronized (server) { // the server answers once the screen's first refresh has run
            a = open(1);
            // Idling inside the lock lets the screen's delayed first refresh run before any reply
            // can come back; the comments must still load once the post arrives.
            idle(1000);
        }
        waitFor(() -> !a.getAdapter().getData().isEmpty());
    }

    @Test
    public void noCommentReachesAPostThatForbidsThem() {
        int newsId = call("wangfang", "publishUserNews", "{\"content\":\"今天不聊\",\"commentForbidden\":true}")
                .getAsJsonObject().getAsJsonObject("userNews").get("id").getAsInt();
        login("zhangwei");
        ActionDetailSysActivity a = open(newsId);
        waitFor(() -> text(header(a), R.id.nick_name).equals("王芳"));
        comment(a, "你好");
        // Gives any send time to reach the server before the comments are counted.
        idle(20);
        assertEquals(0, serverComments(newsId));
    }

    @Test
    public void aLikeCountsOnceWhileItsRequestRuns() {
        login("zhangwei");
        ActionDetailSysActivity a = open(3);
        waitFor(() -> text(header(a), R.id.nick_name).equals("张伟"));
        // Two quick taps must count as one like, both on screen and on the server.
        header(a).findViewById(R.id.lottie_like).performClick();
        header(a).findViewById(R.id.lottie_like).performClick();
        waitFor(() -> text(header(a), R.id.like_num).equals("1"));
        assertEquals(1, call("zhangwei", "getUserNewsAndPlay", "{\"id\":3}").getAsJsonObject()
                .getAsJsonObject("userNewses").get("likeNum").getAsInt());
    }

    @Test
    public void deletingThePostFromItsSheetClosesTheScreen() {
        int newsId = call("zhangwei", "publishUserNews", "{\"content\":\"删掉这条\"}")
                .getAsJsonObject().getAsJsonObject("userNews").get("id").getAsInt();
        login("zhangwei");
        ActionDetailSysActivity a = open(newsId);
        waitFor(() -> text(header(a), R.id.nick_name).equals("张伟"));
        a.findViewById(R.id.tv_more).performClick();
        // The ll_sec entry in the share sheet deletes the post; the screen finishing and the
        // server reporting succ false confirm it.
        popup(a, SharePop.class).findViewById(R.id.ll_sec).performClick();
        waitFor(a::isFinishing);
        assertFalse(call("zhangwei", "getUserNewsAndPlay", "{\"id\":" + newsId + "}").getAsJsonObject().get("succ").getAsBoolean());
    }

    /** The like's answer comes after the screen has closed: no crash (the like request goes with the screen). */
    @Test
    public void aLikeAnsweredAfterTheScreenClosedIsDropped() throws InterruptedException {
        login("zhangwei");
        ActivityController<ActionDetailSysActivity> c = Robolectric.buildActivity(ActionDetailSysActivity.class,
                intent(ActionDetailSysActivity.class).putExtra("newId", 2)).setup();
        waitFor(() -> text(header(c.get()), R.id.nick_name).equals("陈静"));
        // The helper returns what was thrown, so an empty list means no crash. The first lambda
        // taps like and the second destroys the screen before the answer arrives.
        assertEquals(List.of(), thrownByALateLikeAnswer(2, () -> header(c.get()).findViewById(R.id.lottie_like).performClick(),
                () -> c.pause().stop().destroy()));
    }
}

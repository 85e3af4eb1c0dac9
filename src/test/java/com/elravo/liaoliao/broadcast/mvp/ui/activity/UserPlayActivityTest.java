/*
 * Drives UserPlayActivity, the screen that lists one user's posts, under Robolectric. Each test
 * signs in, opens the screen with a user id and a UserDetailBean parsed from JSON, then reads the
 * DynamicFragmentFragment that the activity hosts in its fl_content container. open and list carry
 * that setup. comments taps the first row's comment count and returns the CommentListPopupView
 * once its adapter holds the expected number of comments. The tests check the post list and its
 * title count, the empty-list invitation, a like answer that arrives after the screen is
 * destroyed, and comment and reply counting.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.mvp.ui.fragment.DynamicFragmentFragment;
import com.elravo.liaoliao.broadcast.widget.CommentListPopupView;
import com.elravo.liaoliao.broadcast.widget.CustomEditTextBottomPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.util.List;

import cn.realface.mjzy.AppTest;

public class UserPlayActivityTest extends AppTest {

    /**
     * The same id goes into the userId extra and into the UserDetailBean, which is built from
     * lenient JSON. setup() takes the activity from create through resume before get returns it.
     */
    private static UserPlayActivity open(int userId, String sex) {
        Intent intent = intent(UserPlayActivity.class).putExtra("userId", userId)
                .putExtra("userDetailBean", GsonUtils.fromJson("{id:" + userId + ",sex:'" + sex + "'}", UserDetailBean.class));
        return Robolectric.buildActivity(UserPlayActivity.class, intent).setup().get();
    }

    /**
     * The cast holds only while fl_content hosts a DynamicFragmentFragment. findFragmentById
     * returns null when nothing is attached, and that null would surface later as a
     * NullPointerException.
     */
    private static DynamicFragmentFragment list(UserPlayActivity activity) {
        return (DynamicFragmentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void showsTheUsersPostsWithTheirCountAndInvitesOneWithoutPosts() {
        login("liqiang");
        UserPlayActivity wangfang = open(10005, "Famale");
        DynamicFragmentFragment posts = list(wangfang);
        // The first row is read only after the adapter has data, because the list fills after the
        // screen is set up.
        waitFor(() -> !posts.getAdapter().getData().isEmpty());
        assertEquals("周末去爬香山，天气太好了", posts.getAdapter().getData().get(0).getUserNewsesBean().getContent());
        // Every row must belong to 10005, the id passed in the intent, so a row by any other
        // author fails the check.
        assertTrue(posts.getAdapter().getData().stream().allMatch(r -> r.getSlimUsersBean().getId() == 10005));
        // The title is derived from the loaded rows: with n rows it reads 动态(n). For that reason
        // it is compared with the adapter size, not with a fixed number.
        assertEquals("动态(" + posts.getAdapter().getData().size() + ")", text(wangfang, R.id.tv_title));
        // Clearing geo on the first post makes the address tap run with no location. The step only
        // requires that the click does not throw.
        posts.getAdapter().getData().get(0).getUserNewsesBean().setGeo(null);
        row(posts.getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.address).performClick();

        // User 10006 has no posts, so the test waits for the empty view instead of data. Both the
        // empty view and its tv child must exist before the tip is read.
        UserPlayActivity liuna = open(10006, "Famale");
        DynamicFragmentFragment none = list(liuna);
        waitFor(() -> none.getAdapter().getEmptyView() != null && none.getAdapter().getEmptyView().findViewById(R.id.tv) != null);
        TextView tip = none.getAdapter().getEmptyView().findViewById(R.id.tv);
        assertEquals("轻拍一下她的头\n提醒她发动态吧", tip.getText().toString());
        ((android.view.View) tip.getParent()).performClick();
        waitFor(() -> "多谢提醒😊\n等不及了就先找她私聊吧".equals(text(none.getAdapter().getEmptyView(), R.id.tv)));
        // With no posts, the title still shows a count, which is zero.
        assertEquals("动态(0)", text(liuna, R.id.tv_title));
    }

    /** The like's answer comes after the screen has closed: no crash (the like request goes with the screen). */
    @Test
    public void aLikeAnsweredAfterTheScreenClosedIsDropped() throws InterruptedException {
        login("zhangwei");
        // The ActivityController is kept here, unlike in open, so the test can drive pause, stop
        // and destroy itself later.
        ActivityController<UserPlayActivity> c = Robolectric.buildActivity(UserPlayActivity.class, intent(UserPlayActivity.class).putExtra("userId", 10007)
                .putExtra("userDetailBean", GsonUtils.fromJson("{id:10007,sex:'Famale'}", UserDetailBean.class))).setup();
        DynamicFragmentFragment posts = list(c.get());
        waitFor(() -> !posts.getAdapter().getData().isEmpty());
        // The like button is in the row after any header rows, so getHeaderLayoutCount is the
        // first post's position. The first lambda taps like and the second tears the screen down.
        // The helper must report an empty list.
        assertEquals(List.of(), thrownByALateLikeAnswer(2, () -> row(posts.getView().findViewById(R.id.recyclerView),
                posts.getAdapter().getHeaderLayoutCount()).findViewById(R.id.iv_play_like).performClick(), () -> c.pause().stop().destroy()));
    }

    /** The comments of the user's first post, in a popup over the list. */
    private static CommentListPopupView comments(UserPlayActivity activity, int count) {
        // count is the number of comments expected in the popup. Waiting on it keeps callers from
        // reading a list that is only partly loaded.
        row(list(activity).getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_comment_num).performClick();
        CommentListPopupView popup = popup(activity, CommentListPopupView.class);
        waitFor(() -> popup.adapter.getData().size() == count);
        return popup;
    }

    @Test
    public void aCommentCountsOnceAndRepliesShowUnderTheCommentExpanded() {
        login("zhangwei");
        // The comment 先到 is posted on news 3 before the screen opens, so the popup starts with one
        // comment.
        call("zhangwei", "publishComments", "{\"newsId\":3,\"content\":\"先到\"}");
        UserPlayActivity mine = open(10001, "Male");
        waitFor(() -> !list(mine).getAdapter().getData().isEmpty());
        // The bean is held by reference, so the final check reads the commentNum that the screen
        // itself keeps up to date.
        UserNewsResultBean camera = list(mine).getAdapter().getData().get(0).getUserNewsesBean();
        assertEquals("新入手的相机，求推荐北京的拍摄地点", camera.getContent());
        CommentListPopupView list = comments(mine, 1);
        // The popup's own comment box adds a second comment. The list puts the newer comment
        // first, so afterwards index 1 holds the comment posted beforehand.
        list.findViewById(R.id.tv_comment).performClick();
        CustomEditTextBottomPopup box = popup(mine, CustomEditTextBottomPopup.class);
        ((EditText) box.findViewById(R.id.et_comment)).setText("后到");
        box.findViewById(R.id.tv_send).performClick();
        waitFor(() -> list.adapter.getData().size() == 2);
        ActionCommentDataBean first = list.adapter.getData().get(1);
        // The reply (pid set to that comment's id) is posted straight to the server. It shows only
        // after tv_more on row 1 asks for the replies.
        call("zhangwei", "publishComments", "{\"newsId\":3,\"content\":\"好\",\"pid\":" + first.getCommentsBean().getId() + "}");
        row(list.recyclerView, 1).findViewById(R.id.tv_more).performClick();
        // The wait passes on any comment that has replies. The assertion then reads them through
        // first, the same bean the adapter holds.
        waitFor(() -> list.adapter.getData().stream().anyMatch(c -> !c.getCommentsBean().getSonComments().isEmpty()));
        assertEquals("好", first.getCommentsBean().getSonComments().get(0).getContent());

        list.dismiss();
        // The reopened popup must list exactly the two comments and give that count in its title.
        CommentListPopupView again = comments(mine, 2);
        assertEquals("2条评论", text(again, R.id.tv_title));
        again.dismiss();
        // An event on the COMMENT_UI_CHANGE tag is posted with a payload that must not touch this
        // post, so its commentNum has to stay at 2.
        EventBus.getDefault().post("x>1>1>10005", "COMMENT_UI_CHANGE");
        // There is nothing to wait for here, so the wait is capped at one second. It ends early
        // only if the count changes, and in that case the assertion fails.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end || camera.getCommentNum() != 2);
        assertEquals(2, camera.getCommentNum());
    }
}

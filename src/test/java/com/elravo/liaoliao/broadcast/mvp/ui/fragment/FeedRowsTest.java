/*
 * Covers the row controls of the news feed built by FeedCase: likes, greet, taps that open the
 * media feed and the author page, and the more sheet. likes reads a post's like count back from
 * BroadcastService, so the server's number can be set against the row's. prompts scans the decor
 * view for a CustomPopup whose tv_content matches a text. Each test signs in and opens feed(1),
 * once also feed(0). Taps go through tap, which pauses first so that two taps are not read as a
 * double tap.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.router.provider.RefUsersService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.mvp.ui.activity.PersonIndexActivity;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.service.BroadcastService;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.GraphicVideoDynamicActivity;
import com.elravo.liaoliao.broadcast.widget.DySingleton;
import com.elravo.liaoliao.broadcast.widget.SharePop;

import org.junit.Test;

import java.util.Map;

public class FeedRowsTest extends FeedCase {
    private static final String OUTFIT = "今天的穿搭，大家觉得怎么样？", HILL = "周末去爬香山，天气太好了", CAMERA = "新入手的相机，求推荐北京的拍摄地点";

    /**
     * Fetches the post synchronously through getUserNewsAndPlay and returns the server's like
     * count.
     */
    private static int likes(int newsId) {
        return service(BroadcastService.class).getUserNewsAndPlay(RequestBodyUtil.getRequestBody(Map.of("id", newsId))).blockingFirst()
                .getData().getUserNewsesBean().getLikeNum();
    }

    /** Whether any popup shown over the home screen (others may stack on it) says content. */
    private boolean prompts(String content) {
        // Each direct child of the decor view is checked, since popups may stack. A child that is
        // not a CustomPopup, or that shows other text, is passed over.
        ViewGroup decor = (ViewGroup) index.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof CustomPopup && content.equals(text(decor.getChildAt(i), R.id.tv_content))) return true;
        }
        return false;
    }

    @Test
    public void likeCountsOnceAndNeedsARealPerson() {
        login("liqiang");
        ActionFragment news = feed(1);
        // before is the server's count ahead of any tap, and every later check is relative to it.
        int id = post(news, OUTFIT).getUserNewsesBean().getId(), before = likes(id);
        // liqiang's like only brings up the real-person prompt, and the server count stays at
        // before.
        tap(news, OUTFIT, R.id.iv_play_like);
        waitFor(() -> prompts("只有完成真人认证才能点赞哦"));
        assertEquals(before, likes(id));

        login("zhangwei");
        news = feed(1);
        // news is reassigned above, so it is not effectively final and lambdas cannot capture it.
        // page holds the same fragment for the waits.
        ActionFragment page = news;
        // A paused tap followed at once by a direct click must still raise the count by exactly
        // one, with liked set and thumbs cleared.
        tap(news, OUTFIT, R.id.iv_play_like);
        view(news, OUTFIT, R.id.iv_play_like).performClick();
        waitFor(() -> post(page, OUTFIT).getUserNewsesBean().isLiked() && !post(page, OUTFIT).isThumbs());
        assertEquals(before + 1, likes(id));
        // The server, the bean and the label must all show before + 1.
        assertEquals(before + 1, post(news, OUTFIT).getUserNewsesBean().getLikeNum());
        assertEquals("" + (before + 1), text(view(news, OUTFIT, R.id.tv_play_like_num)));

        // A later tap takes the like back, and the server count returns to before.
        tap(news, OUTFIT, R.id.iv_play_like);
        waitFor(() -> !post(page, OUTFIT).getUserNewsesBean().isLiked() && !post(page, OUTFIT).isThumbs());
        assertEquals(before, likes(id));
    }

    @Test
    public void aLikeFromElsewhereCountsOnARowOffScreen() {
        login("liqiang");
        ActionFragment news = feed(1);
        // Scrolling to 海边的日落 moves the list away from the hill post. likeSuccess and likeCancel
        // must still change that bean's count by one in each direction.
        view(news, "海边的日落", 0);
        UserNewsResultBean hill = post(news, HILL).getUserNewsesBean();
        int likes = hill.getLikeNum();
        news.likeSuccess(hill.getId());
        assertEquals(likes + 1, hill.getLikeNum());
        news.likeCancel(hill.getId());
        assertEquals(likes, hill.getLikeNum());
    }

    @Test
    public void greetOpensTheChatWithTheOtherSexOnly() {
        login("zhangwei");
        ActionFragment news = feed(1);
        // greet is hidden on the camera post, whose author is zhangwei. On wangfang's hill post,
        // greet starts an activity carrying her UserDetailBean with id 10005.
        assertEquals(View.GONE, view(news, CAMERA, R.id.greet).getVisibility());
        tap(news, HILL, R.id.greet);
        waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
        assertEquals(10005, ((UserDetailBean) shadowOf(index).getNextStartedActivity().getSerializableExtra("userDetailBean")).getId());

        login("liqiang");
        news = feed(1);
        assertEquals(View.GONE, view(news, CAMERA, R.id.greet).getVisibility());
        // For liqiang, greet on the outfit post brings up the membership prompt instead of a chat.
        tap(news, OUTFIT, R.id.greet);
        waitFor(() -> prompts("开通会员后才能进行此操作"));
    }

    @Test
    public void rowTapsOpenTheMediaFeedAndTheAuthor() {
        login("liqiang");
        ActionFragment news = feed(1);
        // Id 0 taps the whole row. The hill post opens GraphicVideoDynamicActivity as a non-video
        // item tagged Newest. The feed data handed over through DySingleton also contains other
        // posts, such as the outfit post.
        tap(news, HILL, 0);
        Intent media = shadowOf(index).getNextStartedActivity();
        assertEquals(GraphicVideoDynamicActivity.class.getName(), media.getComponent().getClassName());
        assertEquals(post(news, HILL).getUserNewsesBean().getId(), media.getIntExtra("dynamicId", 0));
        assertFalse(media.getBooleanExtra("video", true));
        assertEquals("Newest", media.getStringExtra("Tag"));
        assertTrue(((String) DySingleton.getInstance().get("data")).contains(OUTFIT));

        // The sunset post opens with video set to true.
        tap(news, "海边的日落", 0);
        assertTrue(shadowOf(index).getNextStartedActivity().getBooleanExtra("video", false));
        // With geo cleared, the address tap must not throw.
        post(news, HILL).getUserNewsesBean().setGeo(null);
        tap(news, HILL, R.id.address);

        // author_img opens PersonIndexActivity with the outfit author's id, 10007.
        tap(news, OUTFIT, R.id.author_img);
        Intent person = shadowOf(index).getNextStartedActivity();
        assertEquals(PersonIndexActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(10007, person.getIntExtra("userId", 0));

        // On page 0 the author control is iv_head_icon, and it leads to the same user id.
        ActionFragment grid = feed(0);
        tap(grid, OUTFIT, R.id.iv_head_icon);
        assertEquals(10007, shadowOf(index).getNextStartedActivity().getIntExtra("userId", 0));
    }

    @Test
    public void moreSheetKnowsTheFavouritesOnceSignedIn() {
        // RefUsersService is looked up through ARouter at /app/refuser. The local favourite for
        // 10001 is removed first, so only the server-side Fav can make isMyFavs true after
        // sign-in.
        RefUsersService favs = (RefUsersService) ARouter.getInstance().build("/app/refuser").navigation();
        favs.delFavsUser(10001);
        call("liqiang", "OperUponUser", "{\"uponUserId\":10001,\"operType\":\"Fav\"}");
        login("liqiang");
        ActionFragment news = feed(1);
        waitFor(() -> favs.isMyFavs(10001));
        tap(news, CAMERA, R.id.more);
        // For an author the user already favours, the sheet's first item reads 已喜欢.
        assertEquals("已喜欢", text(popup(index, SharePop.class), com.elravo.base.R.id.tv_first));
    }

    @Test
    public void moreSheetFavouritesTheAuthorAndDeletesOwnPost() {
        login("wangfang");
        publish("这条要删掉");
        ActionFragment news = feed(1);
        int id = post(news, "这条要删掉").getUserNewsesBean().getId();
        tap(news, "这条要删掉", R.id.more);
        SharePop sheet = popup(index, SharePop.class);
        // On the user's own post the first item reads 结束报名. ll_sec deletes the post, which removes
        // its row and closes the sheet.
        assertEquals("结束报名", text(sheet, com.elravo.base.R.id.tv_first));
        sheet.findViewById(com.elravo.base.R.id.ll_sec).performClick();
        waitFor(() -> news.getAdapter().getData().stream().noneMatch(r -> r.getUserNewsesBean().getId() == id));
        assertNull(popup(index, SharePop.class));

        tap(news, CAMERA, R.id.more);
        SharePop other = popup(index, SharePop.class);
        TextView first = other.findViewById(com.elravo.base.R.id.tv_first);
        // On another author's post the first item reads 喜欢TA. Tapping it changes the label in
        // place and records 10001 as a favourite.
        assertEquals("喜欢TA", first.getText().toString());
        other.findViewById(com.elravo.base.R.id.ll_first).performClick();
        waitFor(() -> "已喜欢".equals(first.getText().toString()));
        assertTrue(((RefUsersService) ARouter.getInstance().build("/app/refuser").navigation()).isMyFavs(10001));
    }
}

package com.elravo.base.widget.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elravo.base.R;
import com.elravo.base.entity.MediasBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.realface.mjzy.AppTest;

/**
 * The covers of the media preview (J46, J47), opened through MojitoHelper.
 */
public class OtherMediaCoverTest extends AppTest {
    private static final List<String> URLS = Collections.singletonList("img/m.png");
    private FragmentActivity activity;

    /** The preview of one media as account sees it, with the viewer's cover or else the page's. */
    private MediasBean open(String account, String media, OtherMediaCoverActivity viewerCover) {
        login(account);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediasBean bean = new Gson().fromJson(media, MediasBean.class);
        MojitoHelper.startRv(activity, URLS, URLS, null, 0, 0, null, viewerCover,
                viewerCover != null ? null : p -> new OtherMediaCoverFragment(bean));
        shadowOf(Looper.getMainLooper()).idle();
        return bean;
    }

    private OtherMediaCoverActivity likeCover(String account) {
        String media = "{\"mediaId\":501,\"userId\":10005,\"cate\":\"Img\",\"cdt\":\"General\",\"authStatus\":\"Succ\"}";
        OtherMediaCoverActivity cover = new OtherMediaCoverActivity(new ArrayList<>(Collections.singletonList(new Gson().fromJson(media, MediasBean.class))), 0);
        open(account, media, cover);
        return cover;
    }

    @Test
    public void aLikeAndADislikeReachTheServerAndShowOnTheCover() {
        OtherMediaCoverActivity cover = likeCover("zhangwei");
        assertEquals("1/1", cover.getTvIndicator().getText().toString());
        assertEquals(View.VISIBLE, cover.getViewTag().getVisibility());
        cover.getTvLikeNumber1().performClick();
        waitFor(() -> cover.getViewCoverLike().getVisibility() == View.VISIBLE);
        assertEquals("喜欢1", cover.getTvLikeNumber().getText().toString());
        assertEquals(View.GONE, cover.getView_default().getVisibility());

        cover.getViewCoverLike().performClick();
        waitFor(() -> cover.getView_default().getVisibility() == View.VISIBLE);
        assertEquals("喜欢", cover.getTvLikeNumber1().getText().toString());
        cover.getTvDislike().performClick();
        waitFor(() -> cover.getViewCoverDislike().getVisibility() == View.VISIBLE);
        assertEquals("DisLike", cover.getMediasBean().getLikeStatus());
    }

    @Test
    public void anUnverifiedViewerIsAskedToVerifyBeforeLiking() {
        OtherMediaCoverActivity cover = likeCover("liuna");
        cover.getTvLikeNumber1().performClick();
        waitFor(() -> find(activity.getWindow().getDecorView(), "只有完成真人认证才能点赞哦") != null);
        assertEquals(View.VISIBLE, cover.getView_default().getVisibility());
    }

    @Test
    public void aBurnAfterReadingPictureOpensForItsTimeAndThenBurns() {
        MediasBean bar = open("liqiang", "{\"mediaId\":502,\"userId\":10005,\"cate\":\"Img\",\"cdt\":\"Bar\"}", null);
        View decor = activity.getWindow().getDecorView();
        assertEquals("长按屏幕查看图片", ((TextView) decor.findViewById(R.id.tv_cover_content)).getText().toString());
        decor.findViewById(R.id.viewBlur).performLongClick();
        waitFor(() -> "3".contentEquals(((TextView) decor.findViewById(R.id.tv_cover_time)).getText()));
        assertEquals(View.GONE, decor.findViewById(R.id.viewBlur).getVisibility());
        waitFor(bar::isBurned);
        assertEquals(View.VISIBLE, decor.findViewById(R.id.viewBlur).getVisibility());
        assertEquals("图片已焚毁", ((TextView) decor.findViewById(R.id.tv_cover_title)).getText().toString());
        assertEquals("(会员可延长查看时间达6秒)", ((TextView) decor.findViewById(R.id.tv_cover_content)).getText().toString());
        assertEquals(View.VISIBLE, decor.findViewById(R.id.tv_cover_vip).getVisibility());
    }

    @Test
    public void aRedPacketMediaStaysLockedWhenTheServerRefusesTheUnlock() {
        MediasBean red = open("liqiang", "{\"mediaId\":503,\"userId\":10005,\"cate\":\"Img\",\"cdt\":\"RedPacket\",\"coinNum\":20}", null);
        View decor = activity.getWindow().getDecorView();
        assertEquals("20", ((TextView) decor.findViewById(R.id.tv_coin_num)).getText().toString());
        decor.findViewById(R.id.tv_cover_open).performClick();
        assertNotNull(find(decor, "确认花费20颜豆查看TA的图片吗？"));
        decor.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> find(decor, "颜豆不足，是否前往充值？") != null);
        assertFalse(red.isUnlocked());
        assertEquals(View.VISIBLE, decor.findViewById(R.id.viewRedPacket).getVisibility());
        assertEquals(View.VISIBLE, decor.findViewById(R.id.viewCover).getVisibility());
    }

    /** Runs the main thread until the condition holds; 10 s at most. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The shown text view under root that reads text, or null. */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

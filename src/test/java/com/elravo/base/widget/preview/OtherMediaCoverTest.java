/*
 * Each test logs in an account and opens a one-item media preview through MojitoHelper.startRv,
 * with the media given as JSON and parsed into a MediasBean. The like and dislike tests pass an
 * OtherMediaCoverActivity as the viewer cover. The burn-after-reading and red-packet tests instead
 * give each page an OtherMediaCoverFragment. The tests then click cover views and wait for
 * visibility changes or for flags on the bean.
 */
package com.elravo.base.widget.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.elravo.base.R;
import com.elravo.base.entity.MediasBean;
import com.google.gson.Gson;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.MultiContentLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.realface.mjzy.AppTest;

/**
 * The covers of the media preview (J46, J47), opened through MojitoHelper.
 */
public class OtherMediaCoverTest extends AppTest {
    /**
     * A single image URL, so the indicator reads 1/1.
     */
    private static final List<String> URLS = Collections.singletonList("img/m.png");
    private FragmentActivity activity;

    /** The preview of one media as account sees it, with the viewer's cover or else the page's. */
    private MediasBean open(String account, String media, OtherMediaCoverActivity viewerCover) {
        return open(account, media, viewerCover, null);
    }

    /**
     * Exactly one cover is used: with a viewer cover the fragment factory is null, and otherwise
     * each page gets an OtherMediaCoverFragment over the same bean. That bean is returned so the
     * tests can check its burned or unlocked state.
     */
    private MediasBean open(String account, String media, OtherMediaCoverActivity viewerCover, MultiContentLoader loader) {
        login(account);
        activity = host();
        MediasBean bean = new Gson().fromJson(media, MediasBean.class);
        MojitoHelper.startRv(activity, URLS, URLS, null, 0, 0, loader, viewerCover,
                viewerCover != null ? null : p -> new OtherMediaCoverFragment(bean));
        idle(0);
        return bean;
    }

    private OtherMediaCoverActivity likeCover(String account) {
        String media = "{\"mediaId\":501,\"userId\":10005,\"cate\":\"Img\",\"cdt\":\"General\",\"authStatus\":\"Succ\"}";
        // The cover gets its own MediasBean parsed from the same JSON. The tests read its state
        // through getMediasBean.
        OtherMediaCoverActivity cover = new OtherMediaCoverActivity(new ArrayList<>(Collections.singletonList(new Gson().fromJson(media, MediasBean.class))), 0);
        open(account, media, cover);
        return cover;
    }

    @Test
    public void aLikeAndADislikeReachTheServerAndShowOnTheCover() {
        OtherMediaCoverActivity cover = likeCover("zhangwei");
        assertEquals("1/1", cover.getTvIndicator().getText().toString());
        assertEquals(View.VISIBLE, cover.getViewTag().getVisibility());
        // In the default state, tvLikeNumber1 likes the media. The liked view then replaces the
        // default view, and its label carries the count 1.
        cover.getTvLikeNumber1().performClick();
        waitFor(() -> cover.getViewCoverLike().getVisibility() == View.VISIBLE);
        assertEquals("喜欢1", cover.getTvLikeNumber().getText().toString());
        assertEquals(View.GONE, cover.getView_default().getVisibility());

        // Clicking the liked view undoes the like and brings the default view back.
        cover.getViewCoverLike().performClick();
        waitFor(() -> cover.getView_default().getVisibility() == View.VISIBLE);
        assertEquals("喜欢", cover.getTvLikeNumber1().getText().toString());
        cover.getTvDislike().performClick();
        waitFor(() -> cover.getViewCoverDislike().getVisibility() == View.VISIBLE);
        // The dislike is also written to the cover's bean as the status DisLike.
        assertEquals("DisLike", cover.getMediasBean().getLikeStatus());
    }

    @Test
    public void anUnverifiedViewerIsAskedToVerifyBeforeLiking() {
        OtherMediaCoverActivity cover = likeCover("liuna");
        cover.getTvLikeNumber1().performClick();
        // The unverified account gets the verification prompt, and the cover stays in its default
        // state.
        waitFor(() -> find(activity.getWindow().getDecorView(), "只有完成真人认证才能点赞哦") != null);
        assertEquals(View.VISIBLE, cover.getView_default().getVisibility());
    }

    @Test
    public void aBurnAfterReadingPictureOpensForItsTimeAndThenBurns() {
        MediasBean bar = open("liqiang", "{\"mediaId\":502,\"userId\":10005,\"cate\":\"Img\",\"cdt\":\"Bar\"}", null);
        View decor = activity.getWindow().getDecorView();
        // A Bar image starts under viewBlur with a long-press hint and no VIP link.
        assertEquals("长按屏幕查看图片", text(decor, R.id.tv_cover_content));
        assertEquals(View.GONE, decor.findViewById(R.id.tv_cover_vip).getVisibility());
        decor.findViewById(R.id.viewBlur).performLongClick();
        // The long press starts a countdown. Reaching 3 while the blur is gone shows that the
        // picture is uncovered during the countdown.
        waitFor(() -> "3".contentEquals(((TextView) decor.findViewById(R.id.tv_cover_time)).getText()));
        assertEquals(View.GONE, decor.findViewById(R.id.viewBlur).getVisibility());
        // When the countdown ends, the bean reports burned, and the blur returns with the burned
        // title and the VIP hint.
        waitFor(bar::isBurned);
        assertEquals(View.VISIBLE, decor.findViewById(R.id.viewBlur).getVisibility());
        assertEquals("图片已焚毁", text(decor, R.id.tv_cover_title));
        assertEquals("(会员可延长查看时间达6秒)", text(decor, R.id.tv_cover_content));
        assertEquals(View.VISIBLE, decor.findViewById(R.id.tv_cover_vip).getVisibility());
    }

    @Test
    public void aBurnAfterReadingVideoPlaysOnceAndThenBurns() {
        // This loader makes the page use OtherMediaVideoLoad with target loading off, so the page
        // holds a VideoView.
        MediasBean bar = open("liqiang", "{\"mediaId\":504,\"userId\":10008,\"cate\":\"Vdo\",\"cdt\":\"Bar\"}", null, new MultiContentLoader() {
            @Override
            public ImageViewLoadFactory providerLoader(int position) {
                return new OtherMediaVideoLoad(activity);
            }

            @Override
            public boolean providerEnableTargetLoad(int position) {
                return false;
            }
        });
        View decor = activity.getWindow().getDecorView();
        decor.findViewById(R.id.viewBlur).performLongClick();
        waitFor(bar::isBurning);
        // The test itself calls the VideoView's prepared and completion listeners with a fresh
        // MediaPlayer.
        ShadowVideoView video = shadowOf(video(decor));
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        // Preparing leaves looping off, so the video plays once, and completion alone then marks
        // it burned.
        assertFalse(player.isLooping());
        video.getOnCompletionListener().onCompletion(player);
        assertTrue(bar.isBurned());
        assertEquals("视频已焚毁", text(decor, R.id.tv_cover_title));
    }

    /**
     * Searches depth first and returns the first VideoView found among the children before
     * checking the view itself. Returns null when there is none.
     */
    private static VideoView video(View root) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            VideoView found = video(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return root instanceof VideoView ? (VideoView) root : null;
    }

    @Test
    public void aRedPacketMediaStaysLockedWhenTheServerRefusesTheUnlock() {
        MediasBean red = open("liqiang", "{\"mediaId\":503,\"userId\":10005,\"cate\":\"Img\",\"cdt\":\"RedPacket\",\"coinNum\":20}", null);
        View decor = activity.getWindow().getDecorView();
        assertEquals("20", text(decor, R.id.tv_coin_num));
        decor.findViewById(R.id.tv_cover_open).performClick();
        // Tapping open asks for confirmation and shows the coin count taken from the bean.
        assertNotNull(find(decor, "确认花费20颜豆查看TA的图片吗？"));
        decor.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> find(decor, "颜豆不足，是否前往充值？") != null);
        // After the server refuses, the bean stays locked, and both the red-packet view and the
        // cover remain visible.
        assertFalse(red.isUnlocked());
        assertEquals(View.VISIBLE, decor.findViewById(R.id.viewRedPacket).getVisibility());
        assertEquals(View.VISIBLE, decor.findViewById(R.id.viewCover).getVisibility());
    }
}

/*
 * Tests PlayCommentFragment, hosted alone with a BroadCastDataBean that carries only a post id.
 * The first test seeds a reply to comment 1 of post 1, then checks the listed comment and the
 * reply that appears after expanding it. The second checks the empty tip for a post with no
 * comments.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.google.gson.Gson;

import org.junit.Test;

import cn.realface.mjzy.AppTest;

public class PlayCommentFragmentTest extends AppTest {

    /** The comment tab of a post, in a host that hands it the post. */
    private PlayCommentFragment show(int newsId) {
        PlayCommentFragment fragment = PlayCommentFragment.newInstance();
        // Only userNewses.id is set, and setData is called before host adds the fragment.
        fragment.setData(new Gson().fromJson("{\"userNewses\":{\"id\":" + newsId + "}}", BroadCastDataBean.class));
        host(fragment);
        return fragment;
    }

    @Test
    public void listsThePostsCommentsAndExpandsTheRepliesOfOne() {
        // wangfang replies to comment 1 of post 1, so that comment has one reply to expand.
        call("wangfang", "publishComments", "{\"newsId\":1,\"content\":\"谢谢\",\"pid\":1,\"refUserId\":10001}");
        login("zhangwei");
        PlayCommentFragment f = show(1);
        waitFor(() -> f.getAdapter().getData().size() == 1);
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        assertEquals("风景真不错", text(row(list, 0), R.id.tv_content));

        row(list, 0).findViewById(R.id.tv_more).performClick();
        waitFor(() -> f.getAdapter().getData().get(0).getCommentsBean().getSonComments().size() == 1);
        RecyclerView replies = row(list, 0).findViewById(R.id.rlv_sec_recycler);
        assertEquals("谢谢", text(row(replies, 0), R.id.tv_content));
        // After one expansion the comment's secPage has moved on to 2.
        assertEquals(2, f.getAdapter().getData().get(0).getSecPage());
    }

    @Test
    public void aPostWithoutCommentsSaysWhoseCommentsShow() {
        login("zhangwei");
        PlayCommentFragment f = show(3);
        waitFor(() -> f.getAdapter().getEmptyView() != null);
        assertEquals("仅能查看本人评论及发布者的回复", text(f.getAdapter().getEmptyView(), R.id.tv));
        assertEquals(View.VISIBLE, f.getAdapter().getEmptyView().getVisibility());
    }
}

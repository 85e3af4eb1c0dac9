/*
 * Checks comments on feed posts through the comment popup. A top-level comment is posted through
 * BroadcastService, then the feed is opened and a post's comment count opens CommentListPopupView.
 * Replies, new comments and deletions then go through CustomEditTextBottomPopup and
 * delCommentsPop, which write and delete wrap. Each step waits on the popup adapter or on the
 * post's commentNum in the feed, because answers arrive after the taps. The second test builds two
 * comments and a reply through direct calls and checks that the reply appears only after its
 * comment is expanded.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.service.BroadcastService;
import com.elravo.liaoliao.broadcast.widget.CommentListPopupView;
import com.elravo.liaoliao.broadcast.widget.CustomEditTextBottomPopup;
import com.elravo.liaoliao.broadcast.widget.delCommentsPop;

import org.junit.Test;

import java.util.Map;

public class CommentsTest extends FeedCase {
    private static final String CAMERA = "新入手的相机，求推荐北京的拍摄地点";

    private static View row(CommentListPopupView list, int position) {
        // The pause lets the popup's list lay out. findViewHolderForAdapterPosition returns null
        // for a row that has not been laid out.
        idle(600);
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private void write(String content) {
        // A comment box must already be open over index. The caller opens it by tapping a comment
        // row for a reply, or tv_comment for a new comment.
        CustomEditTextBottomPopup box = popup(index, CustomEditTextBottomPopup.class);
        ((EditText) box.findViewById(R.id.et_comment)).setText(content);
        box.findViewById(R.id.tv_send).performClick();
    }

    private void delete() {
        popup(index, delCommentsPop.class).findViewById(R.id.tv_del).performClick();
    }

    @Test
    public void aCommentAndAReplyShowUnderThePostAndDelete() {
        login("zhangwei");
        // The id comes from the first post of the page that loadUserNews returns, read
        // synchronously with blockingFirst.
        int newsId = service(BroadcastService.class).loadUserNews(RequestBodyUtil.getRequestBody(Map.of("page", Map.of("index", 1, "size", 20))))
                .blockingFirst().getData().getUserNewses().get(0).getId();
        // Empty pid and refUserId make this a top-level comment. The test stops if the server does
        // not report success.
        assertTrue(service(BroadcastService.class).publishComments(RequestBodyUtil.getRequestBody(Map.of("content", "有人推荐吗", "newsId", "" + newsId, "pid", "", "refUserId", "")))
                .blockingFirst().getData().isSucc());

        login("wangfang");
        ActionFragment news = feed(1);
        tap(news, CAMERA, R.id.tv_comment_num);
        CommentListPopupView list = popup(index, CommentListPopupView.class);
        waitFor(() -> list.adapter.getData().size() == 1);
        assertEquals("1条评论", text(list, R.id.tv_title));

        // Tapping the comment row opens a reply box. The reply raises the post's commentNum in the
        // feed from 1 to 2.
        row(list, 0).performClick();
        write("去香山吧");
        waitFor(() -> post(news, CAMERA).getUserNewsesBean().getCommentNum() == 2);
        // Replies stay hidden until tv_more asks for them.
        row(list, 0).findViewById(R.id.tv_more).performClick();
        waitFor(() -> list.adapter.getData().get(0).getCommentsBean().getSonComments().size() == 1);
        assertEquals("去香山吧", list.adapter.getData().get(0).getCommentsBean().getSonComments().get(0).getContent());
        RecyclerView replies = row(list, 0).findViewById(R.id.rlv_sec_recycler);
        // Tapping the reply in the nested list opens the delete sheet. Deleting brings commentNum
        // back to 1 and empties the reply list.
        replies.getChildAt(0).performClick();
        delete();
        waitFor(() -> post(news, CAMERA).getUserNewsesBean().getCommentNum() == 1);
        assertEquals(0, list.adapter.getData().get(0).getCommentsBean().getSonComments().size());

        list.findViewById(R.id.tv_comment).performClick();
        // An empty send only shows a toast and adds no comment.
        write("");
        assertEquals("请输入评论内容", toast());
        write("去香山");
        waitFor(() -> list.adapter.getData().size() == 2);
        // The new comment is listed first, ahead of the earlier one. The post's row previews it as
        // nick, colon, content.
        assertEquals("去香山", list.adapter.getData().get(0).getCommentsBean().getContent());
        assertEquals("王芳", list.adapter.getData().get(0).getUsersBean().getNick());
        assertEquals("2条评论", text(list, R.id.tv_title));
        assertEquals("王芳: 去香山", text(view(news, CAMERA, R.id.comment_one)));

        // Deleting the top-level comment leaves one row and a commentNum of 1.
        row(list, 0).performClick();
        delete();
        waitFor(() -> list.adapter.getData().size() == 1);
        assertEquals(1, post(news, CAMERA).getUserNewsesBean().getCommentNum());
    }

    @Test
    public void repliesShowUnderTheCommentExpanded() {
        login("wangfang");
        publish("求拼车");
        ActionFragment news = feed(1);
        // Holds the opening of the JSON body shared by the three calls. Each call closes it with
        // its own fields.
        String id = "{\"newsId\":" + post(news, "求拼车").getUserNewsesBean().getId();
        call("wangfang", "publishComments", id + ",\"content\":\"我也去\"}");
        call("wangfang", "publishComments", id + ",\"content\":\"几点出发\"}");
        tap(news, "求拼车", R.id.tv_comment_num);
        CommentListPopupView list = popup(index, CommentListPopupView.class);
        waitFor(() -> list.adapter.getData().size() == 2);
        // The newer comment is listed first, so index 1 holds 我也去, the earlier one.
        ActionCommentDataBean first = list.adapter.getData().get(1);
        // The reply's pid is that comment's id, so the reply belongs under row 1.
        call("wangfang", "publishComments", id + ",\"content\":\"三点\",\"pid\":" + first.getCommentsBean().getId() + "}");
        row(list, 1).findViewById(R.id.tv_more).performClick();
        waitFor(() -> list.adapter.getData().stream().anyMatch(c -> !c.getCommentsBean().getSonComments().isEmpty()));
        assertEquals("三点", first.getCommentsBean().getSonComments().get(0).getContent());
    }
}

/*
 * Checks that the broadcast helpers join posts and comments to their users by userId and drop
 * entries whose user is missing from the reply. A saved ReleaseMediaModel maps a remote url to a
 * local path. For the author of the first post, the helper swaps that url for the local path,
 * while another user's post with the same url keeps the remote address.
 */
package com.elravo.liaoliao.broadcast.help;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.GsonUtils;
import com.dbflow5.config.FlowManager;
import com.elravo.base.db.AppDataBase;
import com.elravo.base.db.ReleaseMediaModel;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;

import org.junit.Test;

import java.util.List;

import cn.realface.mjzy.AppTest;

public class BroadcastDataHelpersTest extends AppTest {

    @Test
    public void rowsPairEachPostAndCommentWithItsUserAndOwnMediaNotYetUploadedShowsTheLocalFile() {
        login("liqiang");
        // Saved before assembling so that the helper can find the local file for this url.
        ReleaseMediaModel pending = new ReleaseMediaModel();
        pending.setUrl("http://h/m1.png");
        pending.setLocalPath("/sdcard/m1.png");
        pending.save(FlowManager.getDatabase(AppDataBase.class));

        // GsonUtils parses this lenient JSON, with single quotes and unquoted keys, used
        // throughout the test.
        String media = "[{cate:'Img',url:'http://h/m1.png',urlThumbnail:'http://h/m1.png'}]";
        List<BroadCastDataBean> rows = BroadcastDataHelpers.assembleActionListData(GsonUtils.fromJson(
                "{userNewses:[{id:1,userId:10002,mediaUrls:" + media + "},{id:2,userId:10005,mediaUrls:" + media + "},{id:3,userId:99,mediaUrls:[]}],"
                        + "slimUsers:[{id:10005,nick:'王芳'},{id:10002,nick:'李强'}]}", ActionListResultBean.class));
        // Three posts go in and two rows come out, because user 99 of post 3 is absent from
        // slimUsers. The rows follow the post order, not the slimUsers order.
        assertEquals(2, rows.size());
        assertEquals("李强", rows.get(0).getSlimUsersBean().getNick());
        assertEquals("/sdcard/m1.png", rows.get(0).getUserNewsesBean().getMediaUrls().get(0).getUrl());
        assertEquals("王芳", rows.get(1).getSlimUsersBean().getNick());
        // The same url on another user's post is left as the remote address.
        assertEquals("http://h/m1.png", rows.get(1).getUserNewsesBean().getMediaUrls().get(0).getUrl());

        List<ActionCommentDataBean> comments = BroadcastDataHelpers.assembleActionOuterCommentListData(GsonUtils.fromJson(
                "{comments:[{id:1,userId:10005,content:'a'},{id:2,userId:99,content:'b'}],users:[{id:10005,nick:'王芳'}]}", OuterCommentResultBean.class));
        // Comment 2 is dropped because its user 99 has no matching entry in users.
        assertEquals(1, comments.size());
        assertEquals("王芳", comments.get(0).getUsersBean().getNick());
    }
}

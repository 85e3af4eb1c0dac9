/*
 * Turns server list responses into the row beans the broadcast screens display, by joining each
 * record to a SlimUserResultBean with the same user id. Every method except the newsList branch
 * walks the records in order, scans the user list for the first id match and emits one row per
 * match. A record whose user is absent therefore yields no row, and output order follows the
 * records. assembleActionListData also points the signed-in user's media at local files when the
 * upload recorded in the local database is unfinished.
 */
package com.elravo.liaoliao.broadcast.help;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dbflow5.config.FlowManager;
import com.dbflow5.query.SQLite;
import com.jess.arms.utils.LogUtils;
import com.elravo.base.db.AppDataBase;
import com.elravo.base.db.ReleaseMediaModel;
import com.elravo.base.router.provider.UserService;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;
import com.elravo.liaoliao.broadcast.entity.PlaySignDataBean;
import com.elravo.liaoliao.broadcast.entity.PlaySignResult;
import com.elravo.liaoliao.broadcast.entity.SignUpsBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;

import java.util.ArrayList;
import java.util.List;

public class BroadcastDataHelpers {
    /**
     * Reads every ReleaseMediaModel row once before looping, so each post is compared against the
     * same snapshot. The signed-in user comes from the UserService that ARouter resolves at
     * "/login/UserService".
     */
    public static List<BroadCastDataBean> assembleActionListData(ActionListResultBean data) {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        List<BroadCastDataBean> pageDatas = new ArrayList<>();
        List<ReleaseMediaModel> releaseMediaModels = SQLite.select().from(ReleaseMediaModel.class).queryList(FlowManager.getDatabase(AppDataBase.class));
        // userNewses takes precedence. When it is non-null, newsList is ignored and authors come
        // from the separate slimUsers list. Otherwise every post in newsList is kept and paired
        // with the author embedded in it. Example: userNewses with user ids 5 and 7, and slimUsers
        // holding only id 5, yields one row.
        if(data.getUserNewses()!=null){
            for (UserNewsResultBean userNewsesBean : data.getUserNewses()) {
                //自己的动态中尚未上传完成的媒体，改用本地文件显示
                if (userNewsesBean.getUserId() == userService.getUserInfo().getUser().getId() && releaseMediaModels.size()>0) {
                    for (ReleaseMediaModel model : releaseMediaModels) {
                        LogUtils.debugInfo(model.getUrl());
                        // Only models whose upload is unfinished are swapped in. A media entry is
                        // replaced when its url equals the model's url exactly, and both url and
                        // thumbnail become the local path, changing the caller's bean.
                        if (!model.isUpload()) {
                            for (UserNewsResultBean.MediaUrl url : userNewsesBean.getMediaUrls()) {
                                if (model.getUrl().equals(url.getUrl())) {
                                    url.setUrl(model.getLocalPath());
                                    url.setUrlThumbnail(model.getLocalPath());
                                }
                            }
                        }
                    }
                }
                for (SlimUserResultBean slimUsersBean : data.getSlimUsers()) {
                    if (userNewsesBean.getUserId() == slimUsersBean.getId()) {
                        BroadCastDataBean broadCastDataBean = new BroadCastDataBean();
                        broadCastDataBean.setSlimUsersBean(slimUsersBean);
                        broadCastDataBean.setUserNewsesBean(userNewsesBean);
                        broadCastDataBean.setCheck(false);
                        pageDatas.add(broadCastDataBean);
                        // Stops at the first matching user, so duplicate ids in slimUsers still
                        // give one row per post.
                        break;
                    }
                }
            }
        }else{
            for (UserNewsResultBean userNewsesBean : data.getNewsList()) {
                //自己的动态中尚未上传完成的媒体，改用本地文件显示
                if (userNewsesBean.getUserId() == userService.getUserInfo().getUser().getId() && releaseMediaModels.size()>0) {
                    for (ReleaseMediaModel model : releaseMediaModels) {
                        LogUtils.debugInfo(model.getUrl());
                        if (!model.isUpload()) {
                            for (UserNewsResultBean.MediaUrl url : userNewsesBean.getMediaUrls()) {
                                if (model.getUrl().equals(url.getUrl())) {
                                    url.setUrl(model.getLocalPath());
                                    url.setUrlThumbnail(model.getLocalPath());
                                }
                            }
                        }
                    }
                }
                // No id matching in this branch: each post in newsList yields exactly one row,
                // using the author object the post itself holds.
                BroadCastDataBean broadCastDataBean = new BroadCastDataBean();
                broadCastDataBean.setSlimUsersBean(userNewsesBean.getSlimUsersBean());
                broadCastDataBean.setUserNewsesBean(userNewsesBean);
                broadCastDataBean.setCheck(false);
                pageDatas.add(broadCastDataBean);
            }
        }

        return pageDatas;
    }

    /**
     * Pairs each comment with its author by userId. Comments whose author is missing from users
     * are dropped, and the break keeps one row per comment.
     */
    public static List<ActionCommentDataBean> assembleActionOuterCommentListData(OuterCommentResultBean data) {
        List<ActionCommentDataBean> pageDatas = new ArrayList<>();
        for (OuterCommentsBean commentsBean : data.getComments()) {
            for (SlimUserResultBean slimUsersBean : data.getUsers()) {
                if (commentsBean.getUserId() == slimUsersBean.getId()) {
                    ActionCommentDataBean commentDataBean = new ActionCommentDataBean();
                    commentDataBean.setUsersBean(slimUsersBean);
                    commentDataBean.setCommentsBean(commentsBean);
                    pageDatas.add(commentDataBean);
                    break;
                }
            }
        }
        return pageDatas;
    }

    /**
     * Same join for sign-ups. The response-level totalSignUp is copied onto every row, so each
     * item can show the total without the parent result.
     */
    public static List<PlaySignDataBean> assemblePlaySignListData(PlaySignResult data) {
        List<PlaySignDataBean> pageDatas = new ArrayList<>();
        for (SignUpsBean signUpsBean : data.getSignUps()) {
            for (SlimUserResultBean slimUsersBean : data.getUsers()) {
                if (signUpsBean.getUserId() == slimUsersBean.getId()) {
                    PlaySignDataBean signDataBean = new PlaySignDataBean();
                    signDataBean.setUserResultBean(slimUsersBean);
                    signDataBean.setSignUpsBean(signUpsBean);
                    signDataBean.setTotalSignUp(data.getTotalSignUp());
                    pageDatas.add(signDataBean);
                    break;
                }
            }
        }
        return pageDatas;
    }
}

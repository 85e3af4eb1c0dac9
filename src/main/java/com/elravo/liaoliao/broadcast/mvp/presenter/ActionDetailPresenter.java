/*
 * Drives a single news item's detail screen. It loads the item by id, pages through its
 * first-level comments, fetches second-level replies, and sends and deletes comments and likes or
 * unlikes the item. Comment pages go through the inherited loadDataList, and getDataList overrides
 * the base list hook to turn each OuterCommentResultBean into rows and report the total count.
 * Every other request subscribes a one-off observer that hands its result to the view. Paging uses
 * the inherited pageNumber and pageSize, and onDestroy nulls the injected helpers that these
 * subscribers read.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.BaseListPresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.TipUtils;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionDetailContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

@ActivityScope
public class ActionDetailPresenter extends BaseListPresenter<ActionDetailContract.Model, ActionDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ActionDetailPresenter(ActionDetailContract.Model model, ActionDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Casts the payload to OuterCommentResultBean with no check, so any response fed through
     * loadDataList here must carry that type. The page's record count tells the view how many
     * comments exist in total, not just how many came in this page.
     */
    @Override
    protected <T, B> List<T> getDataList(BaseResponse<B> data) {
        OuterCommentResultBean resultBean = (OuterCommentResultBean) data.getData();
        List datas = BroadcastDataHelpers.assembleActionOuterCommentListData(resultBean);
        mRootView.setMaxCount(resultBean.getPage().getRecordCount());
        return datas;
    }

    public void getOuterComment(BroadCastDataBean bean, boolean refresh) {
        // With refresh set, page 1 is asked for. Otherwise the inherited pageNumber is sent, so
        // pageNumber 3 with refresh false requests index 3 with pageSize rows.
        Map data = getRealData(bean.getUserNewsesBean().getId(), refresh);
        loadDataList(mModel.getOuterComment(RequestBodyUtil.getRequestBody(data)), mRootView, mErrorHandler, refresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are released only after the base teardown has run;
        // uploadFiveNew's callback reads mAppManager, so it must not run after this point.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Builds a map with newsId and a nested page map holding index and size; clear picks index 1
     * over the current pageNumber.
     */
    private Map<String, Object> getRealData(int newsId, boolean clear) {
        Map<String, Object> data = new HashMap<>();
        data.put("newsId", newsId);
        Map<String, Object> page = new HashMap<>();
        page.put("index", clear ? 1 : pageNumber);
        page.put("size", pageSize);
        data.put("page", page);
        return data;
    }

    /**
     * 删除评论
     */
    public void delComments(Map<String, Object> data) {
        doSub(mModel.delComments(RequestBodyUtil.getRequestBody(data)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<SuccessResult> result) {
                // A response with isSucc false still arrives as a normal item, so the server's
                // message is shown as a toast and the view is not told of a deletion.
                if (result.getData().isSucc()) {
                    mRootView.onDelSuccess();
                } else {
                    ToastUtils.showShort(result.getData().getMsg());
                }
            }
        });
    }


    /**
     * 发送回复,一级、二级评论
     */
    public void sendComment(Map<String, Object> data) {
        doSub(mModel.sendComment(RequestBodyUtil.getRequestBody(data)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<SuccessResult> result) {
                // The server's SuccessResult goes to the view unchanged, with the request map
                // built entirely by the caller.
                mRootView.onSendSuccess(result.getData());
            }
        });
    }


    /**
     * 根据id获取动态详情数据
     */
    public void getActionDetail(int id) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        // The id is the only key in the request body.
        doSub(mModel.getUserNewsAndPlay(RequestBodyUtil.getRequestBody(data)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<BroadCastDataBean>>(mErrorHandler) {
            // Screens the response before the base handling. A "NoFound" status or an unsuccessful
            // payload shows the not-found state and stops here. Only other responses, one without
            // a payload too, go on to super.onNext.
            @Override
            public void onNext(BaseResponse<BroadCastDataBean> response) {
                if (response.getStatus().equals("NoFound") || response.getData() != null && !response.getData().isSucc()) {
                    mRootView.setNotFound();
                } else {
                    super.onNext(response);
                }
            }

            @Override
            public void doNext(BaseResponse<BroadCastDataBean> info) {
                // A response with no payload that got past onNext ends here silently, so the view
                // gets neither content nor the not-found state.
                if (info == null || info.getData() == null) {
                    return;
                }
                mRootView.onInfoSuccess(info.getData());
            }
        });
    }


    /**
     * 点赞
     */
    public void uploadFiveNew(int newsId, boolean like) {
        Map<String, Object> data = new HashMap<>();
        data.put("newsId", newsId);
        data.put("operation", like ? "Like" : "DisLike");
        // The like request runs on an io thread and delivers on the main thread. doOnSubscribe
        // hands the subscription to addDispose. A failing request is retried up to three times,
        // two seconds apart. Because doAfterTerminate sits after retryWhen, the newsId is posted
        // with the "thumbs-up" tag only once, after the final success or the last error.
        mModel.uploadFiveNew(RequestBodyUtil.getRequestBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2))
                .doAfterTerminate(() -> {
                    EventBus.getDefault().post(newsId, "thumbs-up");
                })
                .doOnSubscribe(this::addDispose)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        // On success, liking and unliking both vibrate for 200 ms and post the
                        // newsId on the EventBus, tagged "like_action" or "like_cancle_action".
                        if (response.getData().isSucc()) {
                            if (like) {
                                TipUtils.Vibrate(mAppManager.getCurrentActivity(), 200);
                                EventBus.getDefault().post(newsId, "like_action");
                            } else {
                                TipUtils.Vibrate(mAppManager.getCurrentActivity(), 200);
                                EventBus.getDefault().post(newsId, "like_cancle_action");
                            }
                        } else {
                            // On failure, an empty needDone means a plain message to show. A
                            // non-empty needDone hands the whole result to setLikeResult instead.
                            if (TextUtils.isEmpty(response.getData().getNeedDone())) {
                                mRootView.showMessage(response.getData().getMsg());
                            } else {
                                mRootView.setLikeResult(response.getData());
                            }
                        }
                    }
                });
    }


    /**
     * @param usersBean     用户
     * @param useRightsCard 是否使用权益卡
     */
    public void openDialog(SlimUserResultBean usersBean, boolean useRightsCard) {
        final UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        Map<String, Object> data = new HashMap<>();
        // A positive id on usersBean wins; an id of 0 or less falls back to the logged-in user's
        // id, so usersBean id 0 sends the current user's id as uponUserId.
        data.put("uponUserId", usersBean.getId() > 0 ? usersBean.getId() : service.getUserInfo().getUser().getId());
        data.put("useRightsCard", useRightsCard);
        boolean male = SexUtil.isMale(service.getUserDetail().getSex());
        // The logged-in user's sex picks the endpoint: openDialogM2F when SexUtil reports male,
        // openDialogF2M otherwise. The map goes to the model as is, not wrapped by
        // RequestBodyUtil.
        Observable<BaseResponse<PersonChatBean>> source = male ? mModel.openDialogM2F(data) : mModel.openDialogF2M(data);
        doSub(source).subscribe(new AppErrorHandleSubscriber<BaseResponse<PersonChatBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<PersonChatBean> response) {
                mRootView.setUserChatInfo(usersBean, response.getData());
            }
        });
    }


    /**
     * 二级评论获取
     */
    public void getInnerComments(Map<String, Object> data) {
        doSub(mModel.getInnerComments(RequestBodyUtil.getRequestBody(data)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<OuterCommentResultBean> response) {
                        // The replies payload goes straight to the view; the paging and parent ids
                        // are whatever the caller put in the map.
                        mRootView.onSecCommentsSuccess(response.getData());
                    }
                });
    }
}

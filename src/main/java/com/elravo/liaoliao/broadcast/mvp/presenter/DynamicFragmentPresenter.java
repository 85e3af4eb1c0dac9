/*
 * Drives a fragment's feed of one user's news posts and the actions on those posts. Each method
 * builds a request map, calls the matching model endpoint and hands the reply to a view callback.
 * Feed paging goes through the base list presenter: loadUserNews passes the model's observable to
 * loadDataList, and getDataList turns each response into list items and reports the total record
 * count to the view. Likes, opening a chat, and loading, sending and deleting comments are
 * separate one-shot requests. Their handlers call the view or post events tagged with the post id
 * on the default EventBus.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.BaseListPresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.Page;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.TipUtils;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.mvp.contract.DynamicFragmentContract;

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

/**
 * Scoped to one fragment. The model and view arrive through the injected constructor; the other
 * four dependencies are set by field injection after construction.
 */
@FragmentScope
public class DynamicFragmentPresenter extends BaseListPresenter<DynamicFragmentContract.Model, DynamicFragmentContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public DynamicFragmentPresenter(DynamicFragmentContract.Model model, DynamicFragmentContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The response data is cast to ActionListResultBean, so any other data type throws
     * ClassCastException. Its page's record count goes to the view as the maximum before
     * BroadcastDataHelpers turns the bean into list items. The returned list is an unchecked cast,
     * so T must match the item type that helper produces.
     */
    @Override
    protected <T, B> List<T> getDataList(BaseResponse<B> response) {
        ActionListResultBean resultBean = (ActionListResultBean) response.getData();
        mRootView.setMaxCount(resultBean.getPage().getRecordCount());
        return (List<T>) BroadcastDataHelpers.assembleActionListData(resultBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These fields are released after the base teardown, which disposes the requests bound
        // to this presenter, the like request included.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void loadUserNews(int userId, boolean isFirst) {
        Map<String, Object> data = new HashMap<>();
        // The first load always asks for page 1 and sends no sort values. A later load uses the
        // base class's pageNumber together with the view's sort values; for example, pageNumber 3
        // gives Page(3, pageSize).
        Page page=new Page(isFirst?1:pageNumber, pageSize);
        if(!isFirst) {
            page.setSortValues(mRootView.getSortValuesMap());
        }
        data.put("page", page);
        // A userId of zero or less leaves the key out of the request.
        if (userId > 0) {
            data.put("userId", userId);
        }
        loadDataList(mModel.loadUserNews(data), mRootView,mErrorHandler, isFirst);
    }

    public void inviteUserPhotoNews(int touserId, String type) {
        Map<String, Object> parma = new HashMap<>();
        parma.put("toUserId", touserId);
        parma.put("type", type);
        // A reply whose data reports failure is not treated as an error: its message is shown
        // instead of the success reminder.
        doSub(mModel.invitePublishNews(parma), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<SuccessResult> response) {
                if (response.getData().isSucc()) {
                    mRootView.remindSuccessResult();
                } else {
                    mRootView.showMessage(response.getData().getMsg());
                }
            }
        });
    }

    /**
     * Sends a like or an unlike for one post as a request body. On success, a like vibrates the
     * current activity for 100 ms and posts newsId tagged "like_action", while an unlike posts it
     * tagged "like_cancle_action". On failure, the view gets the result only when needDone is
     * non-empty; otherwise it gets just the message.
     */
    public void uploadFiveNew(int newsId, boolean like) {
        Map requestMap = new HashMap();
        requestMap.put("newsId", newsId);
        requestMap.put("operation", like ? "Like" : "DisLike");
        mModel.uploadFiveNew(RequestBodyUtil.getRequestBody(requestMap))
                .subscribeOn(Schedulers.io())
                .doAfterTerminate(() -> EventBus.getDefault().post(newsId, "thumbs-up"))
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDispose)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    public void doNext(BaseResponse<SuccessResult> response) {
                        if (response.getData().isSucc()) {
                            if (like) {
                                TipUtils.Vibrate(mAppManager.getCurrentActivity(), 100);
                                EventBus.getDefault().post(newsId, "like_action");
                            } else {
                                EventBus.getDefault().post(newsId, "like_cancle_action");
                            }
                        } else {
                            if (TextUtils.isEmpty(response.getData().getNeedDone())) {
                                mRootView.showMessage(response.getData().getMsg());
                                return;
                            }
                            mRootView.setLikeResult(response.getData());
                        }
                    }
                });
    }

    /**
     * The chat target is usersBean's id when it is positive; otherwise it is the signed-in user's
     * own id from the service routed at "/login/UserService". The endpoint follows the current
     * user's sex: a male user calls openDialogM2F and anyone else calls openDialogF2M. The view
     * gets the same usersBean back alongside the chat info.
     */
    public void openDialog(SlimUserResultBean usersBean, boolean useRightsCard) {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("uponUserId", usersBean.getId() > 0 ? usersBean.getId() : userService.getUserInfo().getUser().getId());
        parmas.put("useRightsCard", useRightsCard);
        Observable<BaseResponse<PersonChatBean>> observable;
        boolean isMale = SexUtil.isMale(userService.getUserDetail().getSex());
        if (isMale) {
            observable = mModel.openDialogM2F(parmas);
        } else {
            observable = mModel.openDialogF2M(parmas);
        }
        doSub(observable).subscribe(new AppErrorHandleSubscriber<BaseResponse<PersonChatBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<PersonChatBean> response) {
                mRootView.setUserChatInfo(usersBean, response.getData());
            }
        });
    }

    public void outerComment(String newsId, int index, boolean notify) {
        Map<String, Object> parma = new HashMap<>();
        parma.put("newsId", newsId);
        Map<String, Object> page = new HashMap<>();
        page.put("index", index);
        // Comments are fetched 20 per page at the caller's index.
        page.put("size", 20);
        parma.put("page", page);
        doSub(mModel.getOuterComment(RequestBodyUtil.getRequestBody(parma)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<OuterCommentResultBean> response) {
                OuterCommentResultBean outerCommentResultBean = response.getData();
                // The response page is stamped with newsId before the view sees it. The view gets
                // true here, false from getInnerComments, plus the caller's notify flag.
                outerCommentResultBean.getPage().setNewsId(newsId);
                mRootView.onSecCommentsSuccess(outerCommentResultBean, true, notify);
            }
        });

    }

    /**
     * Fetches the replies under one comment, whose id is sent as pid, using the caller's Page
     * unchanged.
     */
    public void getInnerComments(Page page, String id, String newsId) {
        Map<String, Object> parma = new HashMap<>();
        parma.put("page", page);
        parma.put("pid", id);
        parma.put("newsId", newsId);
        doSub(mModel.getInnerComments(RequestBodyUtil.getRequestBody(parma)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<OuterCommentResultBean> response) {
                mRootView.onSecCommentsSuccess(response.getData(), false, false);
            }
        });
    }

    /**
     * Only content, newsId, pid and refUserId are sent. userid is never sent; it is copied,
     * together with newsId, onto the returned result for the view.
     */
    public void sendComment(String msg, String newsId, String pid, String refUserId, String userid) {
        Map<String, Object> parma = new HashMap<>();
        parma.put("content", msg);
        parma.put("newsId", newsId);
        parma.put("pid", pid);
        parma.put("refUserId", refUserId);
        doSub(mModel.sendComment(RequestBodyUtil.getRequestBody(parma)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<SuccessResult> response) {
                SuccessResult result = response.getData();
                result.setUserId(userid);
                result.setNewsId(newsId);
                mRootView.onSendSuccess(result);
            }
        });
    }

    /**
     * Only the comment id is sent; newsId just tells the view which post lost a comment. A
     * failure's message appears as a short toast, not through the view.
     */
    public void delComments(String id, String newsId) {
        Map map = new HashMap<>();
        map.put("id", id);
        doSub(mModel.delComments(RequestBodyUtil.getRequestBody(map)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<SuccessResult> response) {
                if (response.getData().isSucc()) {
                    map.clear();
                    mRootView.onDelSuccess(newsId);
                } else {
                    ToastUtils.showShort(response.getData().getMsg());
                }
            }
        });
    }
}

/*
 * Drives a topic screen: it loads a paged list of posts for one topic and handles likes, chat
 * opening, publishing and comments on those posts. Each action builds a map of request fields,
 * usually turns it into a request body through RequestBodyUtil, calls the matching model method,
 * and passes the result to the view from a subscriber tied to the injected RxErrorHandler.
 * getActionList hands its request to the inherited loadDataList. The getDataList override unpacks
 * list responses, updates the view's counts and topic header, and keeps the sort values and filter
 * ids. Like outcomes are also broadcast on EventBus under string tags.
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
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.mvp.contract.TopicContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

@FragmentScope
public class TopicPresenter extends BaseListPresenter<TopicContract.Model, TopicContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    int userId;
    private boolean clean = false;
    /**
     * Both lists are replaced on every list response in getDataList, so they hold the values from
     * the most recently loaded page.
     */
    private List<Object> sortValues;
    private List<Object> filterIds;

    @Inject
    public TopicPresenter(TopicContract.Model model, TopicContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Casts the response data to ActionListResultBean, so any response passed here must carry that
     * type or a ClassCastException follows. Besides turning the data into list items through
     * BroadcastDataHelpers, it pushes the total record count, the new-post count, and the topic
     * header with its publish flag to the view.
     */
    @Override
    protected <T, B> List<T> getDataList(BaseResponse<B> result) {
        ActionListResultBean data = (ActionListResultBean) result.getData();
        List<T> dataList = (List<T>) BroadcastDataHelpers.assembleActionListData(data);
        mRootView.setMaxCount(data.getPage().getRecordCount());
        mRootView.setRefreshCount(data.getNewsCount());
        mRootView.onTopicDetail(data.getTopic(), data.isPublish());
        sortValues = data.getSortValues();
        filterIds = data.getFilterIds();
        return dataList;
    }

    /**
     * Calls super first, then drops the injected references so the presenter no longer holds the
     * Application or the activity manager once the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void getActionList(String topicId, boolean pullToRefresh) {
        loadDataList(
                mModel.getTopicList(RequestBodyUtil.getRequestBody(getRequestData(topicId, pullToRefresh)))
                , mRootView
                , mErrorHandler
                , pullToRefresh);
    }

    /**
     * With pullToRefresh true the request always asks for page 1. Otherwise it uses the inherited
     * pageNumber; for example, pageNumber 3 asks for the third page of pageSize items for this
     * topic.
     */
    private Map<String, Object> getRequestData(String topicId, boolean pullToRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pullToRefresh ? 1 : pageNumber);
        params.put("pageSize", pageSize);
        params.put("topicId", topicId);
        return params;
    }

    /**
     * Asks the server about the "News" right and passes the resulting SuccessResult to the view's
     * queryProcessState.
     */
    public void getRightsCheck() {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("rights", "News");
        doSub(mModel.getRightsCheck(RequestBodyUtil.getRequestBody(requestData)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> resultBaseResponse) {
                        mRootView.queryProcessState(resultBaseResponse.getData());
                    }
                });
    }

    /**
     * Sends a Like or DisLike for one post, and RetryWithDelay retries a failed request up to 3
     * times with a delay of 2 between tries. doAfterTerminate posts the newsId under "thumbs-up"
     * after the stream completes or errors, so listeners hear about every finished attempt,
     * successful or not.
     */
    public void uploadFiveNew(int newsId, boolean like) {
        Map<String, Object> body = new HashMap<>();
        body.put("newsId", newsId);
        body.put("operation", like ? "Like" : "DisLike");
        mModel.uploadFiveNew(RequestBodyUtil.getRequestBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2))
                .doAfterTerminate(() -> {
                    EventBus.getDefault().post(newsId, "thumbs-up");
                })
                .doOnSubscribe(this::addDispose)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> resultBaseResponse) {
                        // On success, a like also vibrates the current activity with the value 100
                        // and posts "like_action", while an unlike posts "like_cancle_action". On
                        // failure, an empty getNeedDone means only the message is shown; otherwise
                        // the whole result goes to setLikeResult.
                        if (resultBaseResponse.getData().isSucc()) {
                            if (like) {
                                TipUtils.Vibrate(mAppManager.getCurrentActivity(), 100);
                                EventBus.getDefault().post(newsId, "like_action");
                            } else {
                                EventBus.getDefault().post(newsId, "like_cancle_action");
                            }
                        } else {
                            if (TextUtils.isEmpty(resultBaseResponse.getData().getNeedDone())) {
                                mRootView.showMessage(resultBaseResponse.getData().getMsg());
                            } else {
                                mRootView.setLikeResult(resultBaseResponse.getData());
                            }
                        }
                    }
                });
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The target user is usersBean's id when it is positive; otherwise it is the logged-in user's
     * own id from the UserService found through ARouter, so an id of 0 targets oneself. The
     * logged-in user's sex then picks the endpoint: male users call openDialogM2F, all others call
     * openDialogF2M. This request map goes to the model as a raw map, not wrapped by
     * RequestBodyUtil.
     */
    public void openDialog(final SlimUserResultBean usersBean, boolean useRights) {
        UserService loginService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("uponUserId", usersBean.getId() > 0 ? usersBean.getId() : loginService.getUserInfo().getUser().getId());
        requestMap.put("useRightsCard", useRights);

        Observable<BaseResponse<PersonChatBean>> observable = SexUtil.isMale(loginService.getUserDetail().getSex())
                ? mModel.openDialogM2F(requestMap)
                : mModel.openDialogF2M(requestMap);

        doSub(observable)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<PersonChatBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<PersonChatBean> dataBaseResponse) {
                        mRootView.setUserChatInfo(usersBean, dataBaseResponse.getData());
                    }
                });
    }

    /**
     * Publishes a post using whatever field map the view supplies. Unlike the other calls here, it
     * overrides onNext of the plain ErrorHandleSubscriber.
     */
    public void releaseNews() {
        Map<String, Object> map = mRootView.getRelease();
        doSub(mModel.releaseNews(RequestBodyUtil.getRequestBody(map)))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ActionReleaseResultBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ActionReleaseResultBean> resultBaseResponse) {
                        mRootView.onPublishSuccess(resultBaseResponse.getData());
                    }
                });
    }

    /**
     * Requests one page of top-level comments with a nested page object of fixed size 20, for
     * example {newsId, page: {index: 2, size: 20}}. The newsId is written onto the returned page
     * before the view receives it. The true flag marks the result as outer comments, and isComment
     * is passed through unchanged.
     */
    public void outerComment(final String newsId, int pageIndex, final boolean isComment) {
        Map<String, Object> commentMap = new HashMap<>();
        commentMap.put("newsId", newsId);
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("index", pageIndex);
        pageMap.put("size", 20);
        commentMap.put("page", pageMap);
        doSub(mModel.getOuterComment(RequestBodyUtil.getRequestBody(commentMap)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<OuterCommentResultBean> dataBaseResponse) {
                        OuterCommentResultBean data = dataBaseResponse.getData();
                        data.getPage().setNewsId(newsId);
                        mRootView.onSecCommentsSuccess(data, true, isComment);
                    }
                });
    }

    /**
     * Loads the replies under comment pid, using the caller's Page object as the paging data. The
     * result reaches the same onSecCommentsSuccess callback, but both flags are false, which sets
     * it apart from outer comments.
     */
    public void getInnerComments(Page pageMap, String pid, final String newsId) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("page", pageMap);
        requestMap.put("pid", pid);
        requestMap.put("newsId", newsId);
        doSub(mModel.getInnerComments(RequestBodyUtil.getRequestBody(requestMap)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<OuterCommentResultBean> secCommentResultBeanBaseResponse) {
                        mRootView.onSecCommentsSuccess(secCommentResultBeanBaseResponse.getData(), false, false);
                    }
                });
    }

    /**
     * The server's SuccessResult is tagged with newsId and the userid argument before it goes to
     * the view; userid is not part of the request that is sent.
     */
    public void sendComment(String content, final String newsId, String pid, String refUserId, final String userid) {
        Map<String, Object> sendRequest = new HashMap<>();
        sendRequest.put("content", content);
        sendRequest.put("newsId", newsId);
        sendRequest.put("pid", pid);
        sendRequest.put("refUserId", refUserId);//对方userId

        doSub(mModel.sendComment(RequestBodyUtil.getRequestBody(sendRequest)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> dataBaseResponse) {
                        SuccessResult result = dataBaseResponse.getData();
                        result.setUserId(userid);
                        result.setNewsId(newsId);
                        mRootView.onSendSuccess(result);
                    }
                });
    }

    /**
     * Deletes comment id. Only a result with isSucc true reaches onDelSuccess with the post's
     * newsId; otherwise the server's message is shown as a short toast.
     */
    public void delComments(String id, final String newsId) {
        Map<String, Object> delMap = new HashMap<>();
        delMap.put("id", id);
        doSub(mModel.delComments(RequestBodyUtil.getRequestBody(delMap)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> dataBaseResponse) {
                        SuccessResult tipMessage = dataBaseResponse.getData();
                        if (tipMessage.isSucc()) {
                            delMap.clear();
                            mRootView.onDelSuccess(newsId);
                        } else {
                            ToastUtils.showShort(tipMessage.getMsg());
                        }
                    }
                });
    }

}

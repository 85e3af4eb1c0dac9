/*
 * Presents a feed of image and video posts. getActionList picks one of three endpoints — one
 * user's posts, a topic's posts or the home list — and passes the whole result to the view. The
 * other methods handle likes, opening a chat, loading, sending and deleting comments, and storing
 * referral users. Each builds a request, subscribes to one model observable and hands the reply to
 * a view callback or a service. The location, user and referral-user services are looked up
 * through ARouter paths at call time rather than injected.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.router.provider.RefUsersService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.TipUtils;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.mvp.contract.GraphicVideoDynamicContract;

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
 * Scoped to one activity. The model and view come by constructor and the other four dependencies
 * by field injection; onDestroy nulls those four after the base teardown.
 */
@ActivityScope
public class GraphicVideoDynamicPresenter extends AppBasePresenter<GraphicVideoDynamicContract.Model, GraphicVideoDynamicContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public GraphicVideoDynamicPresenter(GraphicVideoDynamicContract.Model model, GraphicVideoDynamicContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 获取新闻列表
     *
     * @param tag             标签
     * @param pageIndex       当前第几页
     * @param sortValues      排序
     * @param sex             性别
     * @param flagVideo       是否显示视频
     */
    public void getActionList(String tag, int pageIndex, List<Object> sortValues, String sex, boolean flagVideo, int userId, List<Integer> excludeNewsIds, String topicId, String cityCode, boolean oper) {
        // The located city supplies the fallback city code. When the location service returns
        // null, CityBean.getDefaultCity() is used instead, so the request still carries a city.
        LocationService locationService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        CityBean cityBean = locationService.getGeo();
        if (cityBean == null) {
            cityBean = CityBean.getDefaultCity();
        }
        Map<String, Object> parmas = new HashMap<>();
        // geo is sent as an empty map, because nothing in this method fills it.
        Map<String, Object> geo = new HashMap<>();
        Map<String, Object> page = new HashMap<>();
        Map<String, Object> prefer = new HashMap<>();
        prefer.put("onlyMe", false);
        prefer.put("sort", "Time");
        // A non-empty cityCode is sent, here and in currCityCode, in place of the located city's
        // code.
        prefer.put("cityCode", com.blankj.utilcode.util.StringUtils.isEmpty(cityCode) ? cityBean.getCode() : cityCode);
        if (sex != null) {
            prefer.put("sex", sex);
        }
        page.put("index", pageIndex);
        page.put("size", 20);
        // Page size is fixed at 20, and sort values only go with later pages: pageIndex 2 sends
        // them, pageIndex 1 does not.
        if (pageIndex != 1) {
            page.put("sortValues", sortValues);
        }

        parmas.put("excludeNewsIds", excludeNewsIds);
        parmas.put("flagVideo", flagVideo);
        parmas.put("geo", geo);
        parmas.put("oper", oper);
        parmas.put("page", page);
        parmas.put("prefer", prefer);
        parmas.put("tag", tag);
        parmas.put("funType", "News");
        parmas.put("currCityCode", com.blankj.utilcode.util.StringUtils.isEmpty(cityCode) ? cityBean.getCode() : cityCode);

        // A non-zero userId takes precedence over topicId. The map is rebuilt with prefer, page,
        // userId, flagVideo and excludeNewsIds, with funType "News" and oper forced to false. tag,
        // geo and currCityCode are dropped.
        if (userId != 0) {
            parmas.clear();
            parmas.put("prefer", prefer);
            parmas.put("userId", userId);
            parmas.put("funType", "News");
            parmas.put("oper", false);
            parmas.put("flagVideo", flagVideo);
            parmas.put("excludeNewsIds", excludeNewsIds);
            parmas.put("page", page);
            /**获取个人动态列表*/
            doSub(mModel.getUserDynamic(RequestBodyUtil.getRequestBody(parmas)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<ActionListResultBean>>(mErrorHandler) {
                @Override
                public void doNext(BaseResponse<ActionListResultBean> response) {
                    mRootView.setActionListResult(response.getData());
                }
            });
        } else if (!com.blankj.utilcode.util.StringUtils.isEmpty(topicId)) {
            // A topic request uses flat pageNum and pageSize keys instead of the page map. It
            // sends no prefer block, so sex, city and sort values are all left out.
            parmas.clear();
            parmas.put("flagVideo", flagVideo);
            parmas.put("topicId", topicId);
            parmas.put("pageSize", 20);
            parmas.put("excludeNewsIds", excludeNewsIds);
            parmas.put("pageNum", pageIndex);
            /**话题列表*/
            doSub(mModel.getTopicList(RequestBodyUtil.getRequestBody(parmas)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<ActionListResultBean>>(mErrorHandler) {
                @Override
                public void doNext(BaseResponse<ActionListResultBean> response) {
                    mRootView.setActionListResult(response.getData());
                }
            });
        } else {//首页列表
            // With no userId and an empty topicId, the full map built above goes to the home list
            // endpoint.
            doSub(mModel.getActionList(RequestBodyUtil.getRequestBody(parmas)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<ActionListResultBean>>(mErrorHandler) {
                @Override
                public void doNext(BaseResponse<ActionListResultBean> response) {
                    mRootView.setActionListResult(response.getData());
                }
            });
        }
    }

    /**
     * Loads one page of 20 top-level comments for the post wrapped in broadCastDataBean. The view
     * is told true here and false from getInnerComments.
     */
    public void outerComment(BroadCastDataBean broadCastDataBean, int index) {
        Map<String, Object> parma = new HashMap<>();
        parma.put("newsId", broadCastDataBean.getUserNewsesBean().getId());
        Map<String, Object> page = new HashMap<>();
        page.put("index", index);
        page.put("size", 20);
        parma.put("page", page);
        doSub(mModel.getOuterComment(RequestBodyUtil.getRequestBody(parma)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<OuterCommentResultBean> response) {
                mRootView.onSecCommentsSuccess(response.getData(), true);
            }
        });

    }

    /**
     * 点赞
     */
    public void uploadFiveNew(int newsId, boolean like) {
        Map requestMap = new HashMap();
        requestMap.put("newsId", newsId);
        requestMap.put("operation", like ? "Like" : "DisLike");
        // Here doAfterTerminate comes after retryWhen, so "thumbs-up" is posted once when the
        // whole retried sequence ends, not once per attempt. The retry policy is up to 3 retries,
        // 2 seconds apart.
        mModel.uploadFiveNew(RequestBodyUtil.getRequestBody(requestMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2))
                .doAfterTerminate(() -> {
                    EventBus.getDefault().post(newsId, "thumbs-up");
                })
                .doOnSubscribe(this::addDispose)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    public void doNext(BaseResponse<SuccessResult> response) {
                        if (response.getData().isSucc()) {
                            // The view hears of success together with the like flag. Only a like
                            // vibrates, for 100 ms.
                            mRootView.setLikeResult(response.getData(), like);
                            if (like) {
                                TipUtils.Vibrate(mAppManager.getCurrentActivity(), 100);
                            }
                        } else {
                            // A failure with a non-empty needDone reaches neither the view nor a
                            // message; only a failure without one shows its message.
                            if (TextUtils.isEmpty(response.getData().getNeedDone())) {
                                mRootView.showMessage(response.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 打开聊聊
     */
    public void openDialog(int userId, boolean useRightsCard) {
        // The chat target is a positive userId, or else the signed-in user's own id. A male user
        // goes through openDialogM2F and anyone else through openDialogF2M. The params map itself
        // is passed to the model rather than a request body.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("uponUserId", userId > 0 ? userId : userService.getUserInfo().getUser().getId());
        parmas.put("useRightsCard", useRightsCard);
        Observable<BaseResponse<PersonChatBean>> observable;
        boolean isMale = SexUtil.isMale(userService.getUserDetail().getSex());
        if (isMale) {
            observable = mModel.openDialogM2F(parmas);
        } else {
            observable = mModel.openDialogF2M(parmas);
        }
        doSub(observable, false).subscribe(new AppErrorHandleSubscriber<BaseResponse<PersonChatBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<PersonChatBean> response) {
                mRootView.setUserChatInfo(response.getData());
            }
        });
    }

    /**
     * //***************评论服务//***************
     */
    public void getInnerComments(Map<String, Object> parmas) {
        // The caller builds the whole parameter map, and it is sent unchanged as the request body.
        doSub(mModel.getInnerComments(RequestBodyUtil.getRequestBody(parmas)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<OuterCommentResultBean> response) {
                mRootView.onSecCommentsSuccess(response.getData(), false);
            }
        });
    }

    /***
     * 评论
     * @param parmas
     */
    public void sendComment(Map<String, Object> parmas) {
        // The caller's map is sent as-is, and the result goes straight to the view with no success
        // check.
        doSub(mModel.sendComment(RequestBodyUtil.getRequestBody(parmas)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<SuccessResult> response) {
                mRootView.onSendSuccess(response.getData());
            }
        });
    }

    /**
     * 删除评论
     *
     * @param id
     */
    public void delComments(String id) {
        Map map = new HashMap<>();
        map.put("id", id);
        // On success the local map is cleared and the view is told. A failure's message goes to a
        // short toast instead of the view.
        doSub(mModel.delComments(RequestBodyUtil.getRequestBody(map)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<SuccessResult> response) {
                if (response.getData().isSucc()) {
                    map.clear();
                    mRootView.onDelSuccess();
                } else {
                    ToastUtils.showShort(response.getData().getMsg());
                }
            }
        });
    }


    /**
     * Fetches the referral users and stores the data in the RefUsersService routed at
     * "/app/refuser". The view is not involved.
     */
    public void loadUserConfig() {
        doSub(mModel.loadRefUsers(), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<RefUsers>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<RefUsers> response) {
                RefUsersService refUsers = (RefUsersService) ARouter.getInstance().build("/app/refuser").navigation();
                refUsers.saveRefUsers(response.getData());
            }
        });
    }
}

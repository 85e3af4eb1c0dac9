/*
 * Backs a news feed list. getActionList and loadUserNews page through items, and the other methods
 * check posting rights, load adverts, publish, like, open chats, and read, send or delete comments
 * under an item. Feed pages pass through the inherited loadDataList into getDataList. That method
 * turns each ActionListResultBean into rows, pushes counts and the hot list to the view, and
 * stores the sortValues and filterIds the server returned. getRealData sends those stored values
 * back with the next getActionList request, so each page request depends on the response before
 * it. userId, set through setUserId, is sent with feed requests when it is non-zero.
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
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.Page;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.TipUtils;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

@FragmentScope
public class ActionPresenter extends BaseListPresenter<ActionContract.Model, ActionContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    private boolean clean;
    /**
     * Sort cursor from the last feed page; getRealData sends it with the next request, and it
     * stays null until a first page has arrived.
     */
    private List<Object> sortValues;
    /**
     * Ids from the last feed page, sent back only on "Recommend" requests; getRealData swaps a
     * null value for an empty list.
     */
    private List<Object> filterIds;
    /**
     * Feed filter set by setUserId; the value 0 is sent as null.
     */
    int userId;


    @Inject
    public ActionPresenter(ActionContract.Model model, ActionContract.View rootView) {
        super(model, rootView);
        clean = false;
    }

    /**
     * Casts the payload to ActionListResultBean, so every response through loadDataList here,
     * loadUserNews included, must carry that type. Besides returning rows, it reports the total
     * record count, the new-item count and the hot list to the view. It keeps sortValues and
     * filterIds for the next request, overwriting the previous ones even when the new ones are
     * null.
     */
    @Override
    protected <T, B> List<T> getDataList(BaseResponse<B> data) {
        ActionListResultBean resultBean = (ActionListResultBean) data.getData();
        List datas = BroadcastDataHelpers.assembleActionListData(resultBean);
        mRootView.setMaxCount(resultBean.getPage().getRecordCount());
        mRootView.setRefreshCount(resultBean.getNewsCount());

        mRootView.getHotListSuccess(resultBean.getHotListBeans());

        this.sortValues = resultBean.getSortValues();
        this.filterIds = resultBean.getFilterIds();
        return datas;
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
     * @param type     动态类型
     * @param cityCode 城市代码
     * @param tag      推荐/最新
     * @param refresh  是否刷新
     */
    public void getActionList(String type, String cityCode, String sex, String sort, String tag, boolean refresh) {
        // The full feed query comes from getRealData, and rows reach the view through the base
        // list logic and getDataList.
        Map data = getRealData(type, cityCode, sex, sort, tag, refresh);
        loadDataList(mModel.getActionList(RequestBodyUtil.getRequestBody(data)), mRootView, mErrorHandler, refresh);
    }

    /**
     * refresh true loads page 1 with no sort values. Otherwise it uses the current pageNumber plus
     * the view's sort values map. A userId of 0 or less leaves the key out entirely rather than
     * sending null. The map goes to the model as is, not as a request body.
     */
    public void loadUserNews(int userId, boolean refresh) {
        Map<String, Object> data = new HashMap<>();
        Page page = new Page(refresh ? 1 : pageNumber, pageSize);
        if (!refresh) {
            page.setSortValues(mRootView.getSortValuesMap());
        }
        data.put("page", page);
        if (userId > 0) {
            data.put("userId", userId);
        }
        loadDataList(mModel.loadUserNews(data), mRootView, mErrorHandler, refresh);
    }


    /**
     * Resets the inherited pageNumber to 1, so a following getActionList with refresh false still
     * asks for index 1.
     */
    public void setScreen() {
        pageNumber = 1;
        clean = true;
    }

    /**
     * 动态
     *
     * @param type     动态类型
     * @param cityCode 城市代码
     * @param tag      推荐/最新
     * @param refresh  是否刷新
     */
    private Map<String, Object> getRealData(String type, String cityCode, String sex, String sort, String tag, boolean refresh) {
        // The location comes from an ARouter-provided service; when it has no location, the
        // default city's coordinates are sent as lat and lon.
        LocationService service = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        CityBean geo = service.getGeo();
        if (geo == null) {
            geo = CityBean.getDefaultCity();
        }
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> prefer = new HashMap<>();
        // city, onlyMe, playType, province and provinceCode go out as explicit nulls; only
        // cityCode, sex and sort carry the caller's values.
        prefer.put("city", null);
        prefer.put("cityCode", cityCode);
        prefer.put("onlyMe", null);
        prefer.put("playType", null);
        prefer.put("province", null);
        prefer.put("provinceCode", null);
        prefer.put("sex", sex);
        prefer.put("sort", sort);
        Map<String, Object> page = new HashMap<>();
        // Refresh sends index 1, and otherwise the inherited pageNumber. sortValues is whatever
        // the last getDataList stored and is sent whether or not refresh is set.
        page.put("index", refresh ? 1 : pageNumber);
        page.put("size", pageSize);
        page.put("sortValues", sortValues);
        Map<String, Object> geoMap = new HashMap<>();
        geoMap.put("lat", geo.getLat());
        geoMap.put("lon", geo.getLon());
        // userId 0 is sent as null; any other value, negative ones included, is sent as is, so 42
        // becomes "userId": 42.
        if (userId == 0) {
            data.put("userId", null);
        } else {
            data.put("userId", userId);
        }
        data.put("status", null);
        data.put("newsId", null);
        data.put("funType", type);
        data.put("currCityCode", cityCode);
        data.put("prefer", prefer);
        data.put("page", page);
        data.put("geo", geoMap);
        data.put("tag", tag);
        // Only the "Recommend" tag adds filterIds and oper. filterIds is never sent as null, and
        // oper carries the refresh flag, so refresh true sends oper true.
        if ("Recommend".equals(tag)) {
            if (filterIds == null) {
                filterIds = new ArrayList<>();
            }
            data.put("filterIds", filterIds);
            data.put("oper", refresh);
        }
        return data;
    }


    /**
     * 请求权限
     */
    public void getRightsCheck() {
        // Asks about the "News" right and passes the result to queryProcessState, whether the
        // check succeeded or not.
        Map requestMap = new HashMap<>();
        requestMap.put("rights", "News");
        doSub(mModel.getRightsCheck(RequestBodyUtil.getRequestBody(requestMap)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        mRootView.queryProcessState(response.getData());
                    }
                });
    }

    /**
     * 请求广告
     */
    public void getAdvert(Map<String, Object> data) {
        doSub(mModel.getAdvert(RequestBodyUtil.getRequestBody(data)), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<ActionAdvertResultBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<ActionAdvertResultBean> response) {
                // Only a "Succ" status reaches the view, carrying the payload's own data field;
                // any other status is dropped without a message.
                if (response.getStatus().equals("Succ")) {
                    mRootView.onAdvertSuccess(response.getData().getData());
                }
            }
        });
    }


    /**
     * 点赞
     *
     * @param newsId id
     * @param like   点赞/取消点赞
     */
    public void uploadFiveNew(int newsId, boolean like) {
        Map<String, Object> data = new HashMap<>();
        data.put("newsId", newsId);
        data.put("operation", like ? "Like" : "DisLike");
        // The request runs on an io thread and delivers on the main thread. A failure is retried
        // up to three times, two seconds apart. "thumbs-up" with the newsId is posted once, after
        // the stream finally completes or fails, and doOnSubscribe hands the subscription to
        // addDispose.
        mModel.uploadFiveNew(RequestBodyUtil.getRequestBody(data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2))
                .doAfterTerminate(() -> {
                    EventBus.getDefault().post(newsId, "thumbs-up");
                })
                .doOnSubscribe(this::addDispose)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        if (response.getData().isSucc()) {
                            // Here only a like vibrates, for 100 ms; an unlike just posts the
                            // newsId tagged "like_cancle_action".
                            if (like) {
                                TipUtils.Vibrate(mAppManager.getCurrentActivity(), 100);
                                EventBus.getDefault().post(newsId, "like_action");
                            } else {
                                EventBus.getDefault().post(newsId, "like_cancle_action");
                            }
                        } else {
                            // An empty needDone means a plain message for showMessage. A non-empty
                            // one passes the whole result to setLikeResult.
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
     * Takes effect on the next getActionList; loadUserNews uses its own userId argument instead.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @param usersBean     用户
     * @param useRightsCard 是否使用权益卡
     */
    public void openDialog(SlimUserResultBean usersBean, boolean useRightsCard) {
        final UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        Map<String, Object> data = new HashMap<>();
        // A usersBean id of 0 or less falls back to the logged-in user's id as uponUserId.
        data.put("uponUserId", usersBean.getId() > 0 ? usersBean.getId() : service.getUserInfo().getUser().getId());
        data.put("useRightsCard", useRightsCard);
        boolean male = SexUtil.isMale(service.getUserDetail().getSex());
        // A male logged-in user calls openDialogM2F and any other calls openDialogF2M, with the
        // map passed as is rather than as a request body.
        Observable<BaseResponse<PersonChatBean>> source = male ? mModel.openDialogM2F(data) : mModel.openDialogF2M(data);
        doSub(source).subscribe(new AppErrorHandleSubscriber<BaseResponse<PersonChatBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<PersonChatBean> response) {
                mRootView.setUserChatInfo(usersBean, response.getData());
            }
        });
    }

    /**
     * 发布动态
     */
    public void releaseNews() {
        // The request map is taken from the view as built there. This call subscribes
        // ErrorHandleSubscriber and overrides onNext directly, so every response reaches
        // onPublishSuccess whatever its status.
        Map data = mRootView.getRelease();
        doSub(mModel.releaseNews(RequestBodyUtil.getRequestBody(data)))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ActionReleaseResultBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ActionReleaseResultBean> releaseResultBeanBaseResponse) {
                        mRootView.onPublishSuccess(releaseResultBeanBaseResponse.getData());
                    }
                });
    }

    /**
     * 一级评论获取
     */
    public void outerComment(final String newsId, int index, boolean refresh) {
        Map<String, Object> data = new HashMap<>();
        data.put("newsId", newsId);
        Map<String, Object> page = new HashMap<>();
        page.put("index", index);
        // The page size is fixed at 20 and the index comes from the caller, not from the inherited
        // pageNumber, so comment paging never moves the feed's paging.
        page.put("size", 20);
        data.put("page", page);
        doSub(mModel.getOuterComment(RequestBodyUtil.getRequestBody(data)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<OuterCommentResultBean> response) {
                        OuterCommentResultBean result = response.getData();
                        // Stamps newsId onto the result's page so the result carries the item it
                        // belongs to. The second argument is true here and false from
                        // getInnerComments.
                        result.getPage().setNewsId(newsId);
                        mRootView.onSecCommentsSuccess(result, true, refresh);
                    }
                });
    }

    /**
     * 二级评论获取
     */
    public void getInnerComments(Page page, String pid, String newsId) {
        Map<String, Object> data = new HashMap<>();
        // The caller's Page object is sent unchanged, together with the parent comment id and the
        // item id.
        data.put("page", page);
        data.put("pid", pid);
        data.put("newsId", newsId);
        doSub(mModel.getInnerComments(RequestBodyUtil.getRequestBody(data)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<OuterCommentResultBean> response) {
                        // Both flags are false: this is the second-level path, and it never counts
                        // as a refresh.
                        mRootView.onSecCommentsSuccess(response.getData(), false, false);
                    }
                });
    }


    /**
     * 发送回复,一级、二级评论
     */
    public void sendComment(String content, String newsId, String pid, String refId, String userid) {
        Map<String, Object> data = new HashMap<>();
        // userid is not sent; it is set on the result afterwards together with newsId, so the view
        // gets both alongside the server's answer. refId is sent under the key refUserId.
        data.put("content", content);
        data.put("newsId", newsId);
        data.put("pid", pid);
        data.put("refUserId", refId);
        doSub(mModel.sendComment(RequestBodyUtil.getRequestBody(data)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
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
     * 删除评论
     */
    public void delComments(String id, String newsId) {
        Map data = new HashMap<>();
        data.put("id", id);
        doSub(mModel.delComments(RequestBodyUtil.getRequestBody(data)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> result) {
                        // On success, the request map is cleared and the caller's newsId, not
                        // anything from the response, goes to onDelSuccess. On failure, the
                        // server's message is shown as a toast.
                        if (result.getData().isSucc()) {
                            data.clear();
                            mRootView.onDelSuccess(newsId);
                        } else {
                            ToastUtils.showShort(result.getData().getMsg());
                        }
                    }
                });
    }


}

/*
 * Drives the post composer. Each of its three requests wraps its fields as a JSON body, is
 * subscribed through doSub, and passes the parsed data to a view callback. Errors go to the
 * injected RxErrorHandler through AppErrorHandleSubscriber. The view supplies the post to publish
 * through getRelease, and releaseNews hands the caller's media list back with the server's result.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.NewsMedia;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.TopicBean;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionReleaseContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ActionReleasePresenter extends AppBasePresenter<ActionReleaseContract.Model, ActionReleaseContract.View> {
    /**
     * Field-injected by Dagger after the constructor runs; every subscriber in this class is built
     * with it.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ActionReleasePresenter(ActionReleaseContract.Model model, ActionReleaseContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The notice for women posting, shown by the view.
     */
    public void loadSystemConfig() {
        // The endpoint takes no fields, but an empty map still goes out as a JSON body. The false
        // sits where loadHotTopic passes its showLoading flag.
        doSub(mModel.loadSystemConfig(RequestBodyUtil.getRequestBody(new HashMap<>())), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<String> response) {
                        mRootView.loadSuccess(response.getData());
                    }
                });
    }

    /**
     * Topics whose name contains the keyword; an empty keyword gives the hot topics. The list goes
     * to refreshSuccess on a refresh, else to loadMoreSuccess.
     */
    @SuppressWarnings("unchecked")
    public void loadHotTopic(String keyword, boolean isRefresh, boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        doSub(mModel.loadHotTopic(RequestBodyUtil.getRequestBody(map)), showLoading)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<List<TopicBean>>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<List<TopicBean>> response) {
                        // isRefresh is captured by the subscriber, so the branch follows the value
                        // given when the request started, not a later call. Both view callbacks
                        // get false as their second argument.
                        if (isRefresh) {
                            mRootView.refreshSuccess(response.getData(), false);
                        } else {
                            mRootView.loadMoreSuccess(response.getData(), false);
                        }
                    }
                });
    }

    /**
     * Publishes the view's post; mediaList goes back with the result.
     */
    public void releaseNews(List<NewsMedia> mediaList) {
        // The body is read from the view's getRelease() when the request starts, so the post must
        // be fully assembled before this call. mediaList is not put into the body here; it is only
        // passed back in doNext.
        doSub(mModel.releaseNews(RequestBodyUtil.getRequestBody(mRootView.getRelease())))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<ActionReleaseResultBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<ActionReleaseResultBean> response) {
                        mRootView.onPublishSuccess(response.getData(), mediaList);
                    }
                });
    }
}

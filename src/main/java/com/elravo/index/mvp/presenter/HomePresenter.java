/*
 * Runs the home tab's requests one at a time: each method builds its field map, wraps the Model's
 * observable with doSub and subscribes an AppErrorHandleSubscriber tied to mErrorHandler. Only
 * doNext talks to the view, so error handling rests with that subscriber. No state is kept between
 * calls; the callers choose the order.
 */
package com.elravo.index.mvp.presenter;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.ReViewProcessingResult;
import com.elravo.index.mvp.contract.HomeContract;
import com.elravo.liaoliao.mine.entity.LoadAlbumSettingsBean;
import com.jess.arms.di.scope.FragmentScope;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The home tab's own requests: the advert image, the review state, the album settings and the
 * favourite tips.
 */
@FragmentScope
public class HomePresenter extends AppBasePresenter<HomeContract.Model, HomeContract.View> {
    /**
     * Field-injected after the constructor returns, so it is unavailable inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView) {
        super(model, rootView);
    }

    public void loadFavNumTipsg() {
        // The response is ignored; the view hears nothing either way.
        doSub(mModel.loadFavNumTipsg(new HashMap<>()), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<Object>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<Object> bean) {
            }
        });
    }

    public void loadAlbumSettings() {
        doSub(mModel.loadAlbumSettings(new HashMap<>()), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<LoadAlbumSettingsBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<LoadAlbumSettingsBean> bean) {
                // Passes the data as received, null included.
                mRootView.onLoadAlbumSettings(bean.getData());
            }
        });
    }

    /**
     * 首页广告图: the first advert of its position, null when there is none.
     */
    public void loadAdPosition() {
        Map<String, Object> map = new HashMap<>();
        map.put("position", "indexImage");
        doSub(mModel.loadAdPosition(map), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<ActionAdvertResultBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<ActionAdvertResultBean> bean) {
                // Two levels of data: the BaseResponse payload, then the advert list inside it.
                // Either null gives a null list.
                List<ActionAdvertResultBean.DataBean> list = bean.getData() == null ? null : bean.getData().getData();
                // e.g. [a, b] gives a; a null or empty list gives null, so the view must handle
                // null.
                mRootView.loadAdSuccess(list == null || list.isEmpty() ? null : list.get(0));
            }
        });
    }

    /**
     * 审核状态
     */
    public void loadSystemConfig() {
        // Sends no fields; the answer goes to processDataSuccess unchecked.
        doSub(mModel.loadSystemConfig(new HashMap<>()), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<ReViewProcessingResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<ReViewProcessingResult> bean) {
                mRootView.processDataSuccess(bean.getData());
            }
        });
    }
}

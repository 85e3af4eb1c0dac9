/*
 * Presenter for the hot-ranking list. getHotRankList hands the model's request to
 * BaseListPresenter.loadDataList, and getDataList unpacks each HotRankBean response into its list.
 */
package com.elravo.index.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.base.base.BaseListPresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.index.mvp.contract.RedPavilionContract;
import com.elravo.index.mvp.entity.HotRankBean;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class RedPavilionPresenter extends BaseListPresenter<RedPavilionContract.Mode, RedPavilionContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public RedPavilionPresenter(RedPavilionContract.Mode model, RedPavilionContract.View rootView) {
        super(model, rootView);
    }

    /**
     * On every loaded page, refresh or not, the response's getIsCut value is shown as a toast
     * before the list is returned.
     */
    @Override
    protected <T, B> List<T> getDataList(BaseResponse<B> data) {
        HotRankBean hotRankBean = (HotRankBean) data.getData();
        mRootView.showToast(hotRankBean.getIsCut());
        return (List<T>) hotRankBean.getList();
    }

    /**
     * The caller fills the map itself; unlike the home presenters, no page or cursor entries are
     * added here.
     */
    public void getHotRankList(Map<String, Object> map, boolean isRefresh) {
        loadDataList(mModel.loadHotRanking(map), mRootView, mErrorHandler, isRefresh);
    }
}

/*
 * MVP contract for the home tab. HomePresenter asks the Model, implemented by HomeModel, for Rx
 * observables of BaseResponse wrappers. On success it calls the View methods with the unwrapped
 * data. Each Model method takes a map of request fields, which HomeModel turns into a request
 * body. The tips request has no matching View callback.
 */
package com.elravo.index.mvp.contract;

import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.ReViewProcessingResult;
import com.elravo.liaoliao.mine.entity.LoadAlbumSettingsBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.Map;

import io.reactivex.Observable;

public interface HomeContract {
    interface View extends IView {
        /**
         * The home advert image, null when there is none.
         */
        void loadAdSuccess(ActionAdvertResultBean.DataBean data);

        /**
         * HomePresenter never calls this one.
         */
        void loadWebUrlSuccess(ActionAdvertResultBean.DataBean data);

        /**
         * Receives the response data of the review request as it is, with no null check.
         */
        void processDataSuccess(ReViewProcessingResult processingResult);

        /**
         * Gets the response's data unchanged, which may be null.
         */
        void onLoadAlbumSettings(LoadAlbumSettingsBean data);
    }

    interface Model extends IModel {
        /**
         * HomePresenter sends {"position": "indexImage"}.
         */
        Observable<BaseResponse<ActionAdvertResultBean>> loadAdPosition(Map<String, Object> map);

        Observable<BaseResponse<ReViewProcessingResult>> loadSystemConfig(Map<String, Object> map);

        Observable<BaseResponse<LoadAlbumSettingsBean>> loadAlbumSettings(Map<String, Object> map);

        /**
         * Its result is dropped by HomePresenter's empty doNext.
         */
        Observable<BaseResponse<Object>> loadFavNumTipsg(Map<String, Object> map);
    }
}

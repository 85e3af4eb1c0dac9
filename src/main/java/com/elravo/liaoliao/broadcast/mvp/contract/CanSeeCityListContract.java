/*
 * MVP contract for the visible-city chooser: the model fetches the city configuration, and the
 * view gets it through loadCitiesSuccess.
 */
package com.elravo.liaoliao.broadcast.mvp.contract;

import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.broadcast.entity.ConfigCitiesResult;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public interface CanSeeCityListContract {
    interface View extends IView {
        void loadCitiesSuccess(ConfigCitiesResult citiesResult);
    }

    interface Model extends IModel {
        /**
         * CanSeeCityListModel passes the body straight to BroadcastService.loadCities.
         */
        Observable<BaseResponse<ConfigCitiesResult>> loadCities(RequestBody body);
    }
}

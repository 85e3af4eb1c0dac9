/*
 * Model for the city chooser that extends BaseModel directly, not NewsModel, so it has only the
 * single city-configuration call.
 */
package com.elravo.liaoliao.broadcast.mvp.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.broadcast.entity.ConfigCitiesResult;
import com.elravo.liaoliao.broadcast.mvp.contract.CanSeeCityListContract;
import com.elravo.liaoliao.broadcast.service.BroadcastService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.RequestBody;

@ActivityScope
public class CanSeeCityListModel extends BaseModel implements CanSeeCityListContract.Model {

    @Inject
    public CanSeeCityListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ConfigCitiesResult>> loadCities(RequestBody body) {
        // Gets the BroadcastService proxy from the repository manager on each call and returns its
        // Observable untouched; nothing is sent until it is subscribed.
        return mRepositoryManager.obtainRetrofitService(BroadcastService.class).loadCities(body);
    }
}

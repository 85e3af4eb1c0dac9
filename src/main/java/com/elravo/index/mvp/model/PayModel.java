/*
 * Retrofit access for the VIP price. It converts the map with RequestBodyUtil and returns the
 * unsubscribed ConfigService observable to PayPresenter.
 */
package com.elravo.index.mvp.model;

import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.ConfigsPrice;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.mvp.contract.PayContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

@FragmentScope
public class PayModel extends BaseModel implements PayContract.Model {
    @Inject
    public PayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ConfigsPrice>> loadPriceBySceneConfigs(Map<String, Object> map) {
        // The request runs only once PayPresenter subscribes, on whatever threads doSub sets up.
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).loadPriceBySceneConfigs(RequestBodyUtil.getRequestBody(map));
    }
}

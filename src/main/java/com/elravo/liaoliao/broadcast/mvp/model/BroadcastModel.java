package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.broadcast.mvp.contract.BroadcastContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@FragmentScope
public class BroadcastModel extends BaseModel implements BroadcastContract.Model {
    @Inject
    public BroadcastModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> getRightsCheck(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).getRightsCheck(requestBody);
    }
}

/*
 * Data layer for the hot-ranking list: loadHotRanking wraps the request map into a body and
 * returns the IndexService Observable for it. Gson and Application are injected into fields after
 * construction and released again in onDestroy.
 */
package com.elravo.index.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.mvp.contract.RedPavilionContract;
import com.elravo.index.mvp.entity.HotRankBean;
import com.elravo.index.service.IndexService;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class RedPavilionModel extends BaseModel implements RedPavilionContract.Mode {
    /**
     * Filled by field injection after the constructor returns, so these fields are still null
     * inside the constructor.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RedPavilionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Drops the injected references when the model is torn down, so any use after this point sees
     * null.
     */
    @Override
    public void onDestroy() {
        mGson = null;
        mApplication = null;
    }

    @Override
    public Observable<BaseResponse<HotRankBean>> loadHotRanking(Map<String, Object> map) {
     // Goes through IndexService rather than ConfigService, unlike the home models.
     return    mRepositoryManager.obtainRetrofitService(IndexService.class).hotRanking(RequestBodyUtil.getRequestBody(map));
    }
}

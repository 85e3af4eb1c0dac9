/*
 * Retrofit access for the rights cards. The map becomes a request body and the IndexService call
 * is returned unsubscribed, so RightsPresenter decides when it runs.
 */
package com.elravo.index.mvp.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.RightsCardBean;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.mvp.contract.RightsContract;
import com.elravo.index.service.IndexService;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

@FragmentScope
public class RightsModel extends BaseModel implements RightsContract.Model {
    @Inject
    public RightsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<RightsCardBean>>> loadMyRightsCardGroup(Map<String, Object> map) {
        // The list type is kept inside BaseResponse; RightsPresenter unwraps it with getData.
        return mRepositoryManager.obtainRetrofitService(IndexService.class).loadMyRightsCardGroup(RequestBodyUtil.getRequestBody(map));
    }
}

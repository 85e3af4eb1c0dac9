/*
 * Profile post-list model: it adds the invite call to the shared NewsModel calls, which supply the
 * rest of the contract.
 */
package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.mvp.contract.DynamicFragmentContract;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * Network side of a user's post list on the profile.
 */
@FragmentScope
public class DynamicFragmentModel extends NewsModel implements DynamicFragmentContract.Model {
    @Inject
    public DynamicFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> invitePublishNews(Map<String, Object> params) {
        // Unlike most calls here, it takes a map and builds the body itself through
        // RequestBodyUtil, calling ConfigService's inviteUserPhotoNews.
        return config().inviteUserPhotoNews(RequestBodyUtil.getRequestBody(params));
    }
}

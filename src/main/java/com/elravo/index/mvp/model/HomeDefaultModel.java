/*
 * Data layer for the home user list: each method wraps the caller's parameter map into a request
 * body with RequestBodyUtil and returns the matching ConfigService call as an RxJava Observable.
 * Subscribing, threading and error handling are left to the presenter. No state is kept between
 * calls beyond the repository manager handed to the base class.
 */
package com.elravo.index.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.IndexUser;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.mvp.contract.HomeDefaultContract;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class HomeDefaultModel extends BaseModel implements HomeDefaultContract.Model {
    /**
     * The repository manager is injected here and passed up to BaseModel, which exposes it as
     * mRepositoryManager for every request method below.
     */
    @Inject
    public HomeDefaultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<IndexUser>> loadUsersByIndex(Map<String, Object> map) {
        // Paging and cursor data travel inside the map, for example "page" and "filterIds" set by
        // the presenter, so this one endpoint serves both the first page and later pages.
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).loadUsersByIndexFirst(RequestBodyUtil.getRequestBody(map));
    }


    @Override
    public Observable<BaseResponse<ActionAdvertResultBean>> loadAdPosition(Map<String, Object> map) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).loadAdPosition(RequestBodyUtil.getRequestBody(map));
    }

    /**
     * openDialogM2F and openDialogF2M take the same map and differ only in the ConfigService
     * endpoint; HomeDefaultPresenter chooses between them by the current user's sex.
     */
    @Override
    public Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String, Object> map) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).openDialogM2F(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String, Object> map) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).openDialogF2M(RequestBodyUtil.getRequestBody(map));
    }
}

/*
 * Data layer for a second home list screen, built the same way as HomeDefaultModel: each call
 * turns a parameter map into a request body and returns the ConfigService Observable for it. The
 * presenter owns subscription and error handling. Only the injected repository manager is shared
 * between calls.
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
import com.elravo.index.mvp.contract.HomeGirlContract;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class HomeGirlModel extends BaseModel implements HomeGirlContract.Model {
    /**
     * The injected repository manager goes to BaseModel and is then reached through
     * mRepositoryManager in each request below.
     */
    @Inject
    public HomeGirlModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse<IndexUser>> loadUsersByIndex(Map<String, Object> map) {
        // The body is built from the map at call time, but the network request is not made until
        // the returned Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).loadUsersByIndexFirst(RequestBodyUtil.getRequestBody(map));
    }


    @Override
    public Observable<BaseResponse<ActionAdvertResultBean>> loadAdPosition(Map<String, Object> map) {
        // The advert request carries whatever keys the caller puts in the map; HomeGrilPresenter
        // sends only a "position" entry.
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).loadAdPosition(RequestBodyUtil.getRequestBody(map));
    }


    @Override
    public Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String, Object> map) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).openDialogM2F(RequestBodyUtil.getRequestBody(map));
    }

    /**
     * Both dialog endpoints accept the same map; which one is used depends on the caller, not on
     * anything in this class.
     */
    @Override
    public Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String, Object> map) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).openDialogF2M(RequestBodyUtil.getRequestBody(map));
    }
}

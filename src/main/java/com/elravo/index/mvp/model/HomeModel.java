/*
 * Retrofit access for the home tab. Each method turns its field map into a request body with
 * RequestBodyUtil and calls an endpoint on a service obtained from the injected repository
 * manager. It returns the observable unsubscribed, so nothing is sent until HomePresenter
 * subscribes. Advert and review use ConfigService; album settings and tips use IndexService.
 */
package com.elravo.index.mvp.model;

import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.ReViewProcessingResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.mvp.contract.HomeContract;
import com.elravo.index.service.IndexService;
import com.elravo.liaoliao.mine.entity.LoadAlbumSettingsBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

@FragmentScope
public class HomeModel extends BaseModel implements HomeContract.Model {
    @Inject
    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ActionAdvertResultBean>> loadAdPosition(Map<String, Object> map) {
        // The map's entries, such as "position", become the body fields.
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).loadAdPosition(RequestBodyUtil.getRequestBody(map));
    }

    /**
     * The account's review state (audit/result).
     */
    @Override
    public Observable<BaseResponse<ReViewProcessingResult>> loadSystemConfig(Map<String, Object> map) {
        // Calls the auditData endpoint, whatever the method's name.
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).auditData(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseResponse<LoadAlbumSettingsBean>> loadAlbumSettings(Map<String, Object> map) {
        return mRepositoryManager.obtainRetrofitService(IndexService.class).loadAlbumSettings(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseResponse<Object>> loadFavNumTipsg(Map<String, Object> map) {
        // Passes the presenter's empty map as an empty body.
        return mRepositoryManager.obtainRetrofitService(IndexService.class).loadFavNumTipsg(RequestBodyUtil.getRequestBody(map));
    }
}

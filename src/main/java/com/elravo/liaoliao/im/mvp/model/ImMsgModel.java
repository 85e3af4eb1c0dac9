/*
 * Fetches the message overview for the fragment-scoped presenter through the framework's
 * repository manager.
 */
package com.elravo.liaoliao.im.mvp.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.im.bean.OverBean;
import com.elravo.liaoliao.im.mvp.contract.ImMsgContract;
import com.elravo.liaoliao.im.service.ImApiService;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class ImMsgModel extends BaseModel implements ImMsgContract.Model {
    @Inject
    public ImMsgModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<OverBean>> messageOverview(Map<String, Object> map) {
        // The repository manager supplies the Retrofit ImApiService. RequestBodyUtil turns the map
        // into the body it posts, and the Observable is returned unsubscribed.
        return mRepositoryManager.obtainRetrofitService(ImApiService.class).messageOverview(RequestBodyUtil.getRequestBody(map));
    }
}

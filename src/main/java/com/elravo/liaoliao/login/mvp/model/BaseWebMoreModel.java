/*
 * Supplies the data side for the WeChat union-id binding screen. addWxUnionid turns a parameter
 * map into a request body, sends it through the LoginService obtained from the repository manager,
 * and returns the server reply as an Observable.
 */
package com.elravo.liaoliao.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.mvp.contract.BaseWebMoreContract;
import com.elravo.liaoliao.login.service.LoginService;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class BaseWebMoreModel extends BaseModel implements BaseWebMoreContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Only the repository manager comes through the constructor; mGson and mApplication are set
     * afterwards by field injection.
     */
    @Inject
    public BaseWebMoreModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<UserSelfDetail>> addWxUnionid(Map<String, Object> params) {
        // The service is looked up from the repository manager on every call rather than held in a
        // field, and RequestBodyUtil turns the map into the body.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).addWxUnionid(RequestBodyUtil.getRequestBody(params));
    }

}

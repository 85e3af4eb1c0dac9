/*
 * Model for the first login screen: each method turns its params map into a request body with
 * RequestBodyUtil and posts it through LoginService, taken from the repository manager.
 */
package com.elravo.liaoliao.login.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;
import com.elravo.liaoliao.login.service.LoginService;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class LoginFirstModel extends BaseModel implements LoginFirstContract.Model {

    /**
     * Dagger builds this through LoginFirstModule's binding; the repository manager comes from the
     * app component.
     */
    @Inject
    public LoginFirstModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<LoginResult>> login(Map<String, Object> params) {
        // Retrofit's Observable sends the request only when it is subscribed, so nothing goes out
        // until the caller subscribes.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).login(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> activeReport(Map<String, Object> params) {
        // Same path as login, to the activeReport endpoint.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).activeReport(RequestBodyUtil.getRequestBody(params));
    }
}

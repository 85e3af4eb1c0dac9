/*
 * Drives the WeChat union-id binding for its view. loginWx packs the code into a request map,
 * hands it to the model's addWxUnionid call, and passes the returned user detail to the view on
 * success. The model and view come through the constructor. The error handler and other helpers
 * are field-injected afterwards and released in onDestroy.
 */
package com.elravo.liaoliao.login.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.liaoliao.login.mvp.contract.BaseWebMoreContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BaseWebMorePresenter extends AppBasePresenter<BaseWebMoreContract.Model, BaseWebMoreContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public BaseWebMorePresenter(BaseWebMoreContract.Model model, BaseWebMoreContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        // Clears the injected references after the base cleanup. loginWx must not run after this
        // point, because its subscriber is built from mErrorHandler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void loginWx(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("wxUnionId", code);
        doSub(mModel.addWxUnionid(params))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<UserSelfDetail>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void doNext(BaseResponse<UserSelfDetail> baseResponse) {
                        mRootView.loginResultSuccess(baseResponse.getData());
                    }
                });
    }
}

/*
 * Loads the VIP price with an empty request and hands the ConfigsPrice payload to the view through
 * upConsumeData. Errors are left to the AppErrorHandleSubscriber built on the injected
 * RxErrorHandler.
 */
package com.elravo.index.mvp.presenter;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.ConfigsPrice;
import com.elravo.index.mvp.contract.PayContract;
import com.jess.arms.di.scope.FragmentScope;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class PayPresenter extends AppBasePresenter<PayContract.Model, PayContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public PayPresenter(PayContract.Model model, PayContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 会员价格
     */
    public void syncPriceConfig() {
        // Uses the one-argument doSub, unlike the other presenters' calls that pass false.
        doSub(mModel.loadPriceBySceneConfigs(new HashMap<>())).subscribe(new AppErrorHandleSubscriber<BaseResponse<ConfigsPrice>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<ConfigsPrice> bean) {
                mRootView.upConsumeData(bean.getData());
            }
        });
    }
}

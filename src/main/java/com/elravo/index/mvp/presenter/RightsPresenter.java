/*
 * Loads the user's rights cards and always ends by telling the view loadComplete. After a success
 * that comes after loadSuccess, and it also comes on error or disposal.
 */
package com.elravo.index.mvp.presenter;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.RightsCardBean;
import com.elravo.index.mvp.contract.RightsContract;
import com.jess.arms.di.scope.FragmentScope;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class RightsPresenter extends AppBasePresenter<RightsContract.Model, RightsContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public RightsPresenter(RightsContract.Model model, RightsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 我的权益卡; the view hears loadComplete however the load ends.
     */
    public void loadMyRightsCardGroup() {
        // doFinally runs after onComplete, onError or disposal. A success therefore gives
        // loadSuccess then loadComplete, and a failure gives loadComplete alone.
        doSub(mModel.loadMyRightsCardGroup(new HashMap<>()), false)
                .doFinally(() -> mRootView.loadComplete())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<List<RightsCardBean>>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<List<RightsCardBean>> bean) {
                        // The list is passed as received and may be null.
                        mRootView.loadSuccess(bean.getData());
                    }
                });
    }
}

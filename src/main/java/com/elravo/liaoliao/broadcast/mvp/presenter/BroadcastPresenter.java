/*
 * Before the fragment lets the user post, asks the server whether the user holds the "News" right
 * and passes the answer to the view's queryProcessState. The injected error handler serves the
 * subscriber and is dropped when the fragment is destroyed.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.mvp.contract.BroadcastContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class BroadcastPresenter extends AppBasePresenter<BroadcastContract.Model, BroadcastContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public BroadcastPresenter(BroadcastContract.Model model, BroadcastContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 发布动态前查询权限
     */
    public void getRightsCheck() {
        Map<String, Object> requestMap = new HashMap<>();
        // The right checked is fixed to "News"; checking another right would need a different
        // value in this map.
        requestMap.put("rights", "News");
        doSub(mModel.getRightsCheck(RequestBodyUtil.getRequestBody(requestMap)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        mRootView.queryProcessState(response.getData());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so the presenter no longer holds the handler once the
        // fragment is gone.
        this.mErrorHandler = null;
    }
}

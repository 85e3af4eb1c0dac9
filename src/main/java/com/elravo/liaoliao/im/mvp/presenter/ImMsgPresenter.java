/*
 * Loads the message overview through the model and hands the reply to the view. One instance
 * serves the fragment's scope, and RxErrorHandler is injected for the subscriber's error handling.
 */
package com.elravo.liaoliao.im.mvp.presenter;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.im.bean.OverBean;
import com.elravo.liaoliao.im.mvp.contract.ImMsgContract;
import com.jess.arms.di.scope.FragmentScope;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class ImMsgPresenter extends AppBasePresenter<ImMsgContract.Model, ImMsgContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ImMsgPresenter(ImMsgContract.Model model, ImMsgContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loads the header overview without a loading view; the pull-to-refresh spinner shows instead.
     */
    public void loadMsg() {
        // Sends an empty map, so the request has no parameters. The false passed to doSub marks
        // the call as one shown without a loading view.
        doSub(mModel.messageOverview(new HashMap<>()), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<OverBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<OverBean> response) {
                        // Passes the reply's data to the view as it stands. Errors go to
                        // AppErrorHandleSubscriber with mErrorHandler instead of reaching doNext.
                        mRootView.messageOverview(response.getData());
                    }
                });
    }
}

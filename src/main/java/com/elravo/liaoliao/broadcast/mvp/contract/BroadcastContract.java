/*
 * MVP contract with a single rights-check request, met by NewsModel.getRightsCheck; the view
 * receives the outcome through queryProcessState.
 */
package com.elravo.liaoliao.broadcast.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface BroadcastContract {

    interface View extends IView {

        void queryProcessState(SuccessResult success);
    }

    interface Model extends IModel {

        //广播-查询资源版权
        Observable<BaseResponse<SuccessResult>> getRightsCheck(RequestBody requestBody);
    }
}

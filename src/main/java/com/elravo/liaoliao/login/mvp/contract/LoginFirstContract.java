/*
 * The view and model sides of the first login screen. LoginFirstActivity is the View: on
 * loginResultSuccess it stores the login and enters the home screen, and on acitonSuccess it saves
 * the tag so the activation report is not sent again.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.entity.LoginResult;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginFirstContract {
    interface View extends IView {
        void loginResultSuccess(LoginResult result);

        /**
         * The activation report with this tag reached the server.
         */
        void acitonSuccess(String tag);
    }

    /**
     * Each method takes the request fields as a map; the model turns it into the JSON body.
     */
    interface Model extends IModel {
        Observable<BaseResponse<LoginResult>> login(Map<String, Object> params);

        Observable<BaseResponse<SuccessResult>> activeReport(Map<String, Object> params);
    }
}

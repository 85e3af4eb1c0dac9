/*
 * Sends third-party login and device activation requests for the first login screen. Each login
 * method builds a nested map with scene "ThirdLogin" and a "thirdLogin" entry holding the
 * provider's parameters, then sends it through the model's login call. It tags the returned
 * LoginResult with a login type and hands it to the view. The activeReport methods send device
 * identifiers with the platform name and report the caller's tag back to the view on success.
 * Injected helpers are cleared in onDestroy.
 */
package com.elravo.liaoliao.login.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.DeviceIdUtils;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityScope
public class LoginFirstPresenter extends AppBasePresenter<LoginFirstContract.Model, LoginFirstContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public LoginFirstPresenter(LoginFirstContract.Model model, LoginFirstContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Reads access_token and openid from the QQ login result; openid goes through String.valueOf,
     * so a non-string value is still sent as text. If get throws JSONException, the values
     * assigned so far are kept and the request is still sent.
     */
    public void loginQq(JSONObject loginParams) {
        String token = "", openId = "";
        try {
            token = (String) loginParams.get("access_token");
            openId = String.valueOf(loginParams.get("openid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The resulting body is nested, for example {scene: ThirdLogin, thirdLogin: {third: QQ,
        // qqLoginParam: {accessToken: token, openId: openId}}}.
        Map<String, Object> params = new HashMap<>();
        params.put("scene", "ThirdLogin");
        Map thirdLoginMap = new HashMap();
        Map qqLoginParamMap = new HashMap();
        thirdLoginMap.put("third", "QQ");  //QQ Third
        qqLoginParamMap.put("accessToken", token);
        qqLoginParamMap.put("openId", openId);
        thirdLoginMap.put("qqLoginParam", qqLoginParamMap);
        params.put("thirdLogin", thirdLoginMap);
        doSub(mModel.login(params))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<LoginResult>>(mErrorHandler) {

                    @Override
                    public void doNext(BaseResponse<LoginResult> baseResponse) {
                        // The login type is set on the response object before the view gets it, so
                        // the view can tell which provider succeeded; here it is qq.
                        baseResponse.getData().setLoginType("qq");
                        mRootView.loginResultSuccess(baseResponse.getData());
                    }
                });
    }


    /**
     * Sends the WeChat authorization code the same way, under wxLoginParam with third set to WX,
     * and marks the result with the type chat.
     */
    public void loginWx(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", "ThirdLogin");
        Map thirdLoginMap = new HashMap();
        Map wxLoginParamMap = new HashMap();
        thirdLoginMap.put("third", "WX");
        wxLoginParamMap.put("code", code);
        thirdLoginMap.put("wxLoginParam", wxLoginParamMap);
        params.put("thirdLogin", thirdLoginMap);
        doSub(mModel.login(params))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<LoginResult>>(mErrorHandler) {

                    @Override
                    public void doNext(BaseResponse<LoginResult> baseResponse) {
                        baseResponse.getData().setLoginType("chat");
                        mRootView.loginResultSuccess(baseResponse.getData());
                    }
                });
    }

    public void activeReport(final String tag) {
        Map<String, Object> params = new HashMap<>();
        // Both identifiers are read at call time. oaid is taken from the SU store under
        // device_oaid and sent without conversion.
        String imei = DeviceIdUtils.getIMEI(Utils.getApp()); //设备序号
        Object oaid = SU.instance().get("device_oaid");
        params.put("imei", imei);
        params.put("oaid", oaid);
        params.put("platform", "Android");
        doSub(mModel.activeReport(params), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void doNext(BaseResponse<SuccessResult> baseResponse) {
                        // The tag passed in is returned unchanged, letting the caller match this
                        // success to the request that triggered it.
                        mRootView.acitonSuccess(tag);
                    }
                });
    }

    /**
     * Same report, but imei and oaid are added only when isGranted is true; otherwise the body
     * holds only the platform.
     */
    public void activeReport(final String tag,boolean isGranted) {
        Map<String, Object> params = new HashMap<>();
        if(isGranted){
            String imei = DeviceIdUtils.getIMEI(Utils.getApp()); //设备序号
            Object oaid = SU.instance().get("device_oaid");
            params.put("imei", imei);
            params.put("oaid", oaid);
        }
        params.put("platform", "Android");
        doSub(mModel.activeReport(params), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void doNext(BaseResponse<SuccessResult> baseResponse) {
                        mRootView.acitonSuccess(tag);
                    }
                });
    }


    /**
     * The operator string is sent as carrier alongside the token under shanyanLoginParam, and the
     * result is tagged shanyan.
     */
    public void loginShanYan(String token,String operator) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", "ThirdLogin");
        Map thirdLoginMap = new HashMap();
        Map shanyanLoginParamMap = new HashMap();
        shanyanLoginParamMap.put("carrier", operator);
        shanyanLoginParamMap.put("token", token);
        thirdLoginMap.put("shanyanLoginParam", shanyanLoginParamMap);
        params.put("thirdLogin", thirdLoginMap);
        doSub(mModel.login(params))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<LoginResult>>(mErrorHandler) {

                    @Override
                    public void doNext(BaseResponse<LoginResult> baseResponse) {
                        baseResponse.getData().setLoginType("shanyan");
                        mRootView.loginResultSuccess(baseResponse.getData());
                    }
                });
    }
}

/*
 * Retrofit endpoints of the login module. Each method posts a JSON body that callers build with
 * RequestBodyUtil. It returns the reply wrapped in BaseResponse, whose data holds the typed
 * result: the login, a success flag or the updated user detail.
 */
package com.elravo.liaoliao.login.service;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.liaoliao.login.entity.LoginResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * 登陆
     */
    @POST("Login")
    Observable<BaseResponse<LoginResult>> login(@Body RequestBody jsonObject);

    /**
     * 设备激活上报
     */
    @POST("activeReport")
    Observable<BaseResponse<SuccessResult>> activeReport(@Body RequestBody jsonObject);

    /**
     * 绑定微信
     */
    @POST("addWxUnionid")
    Observable<BaseResponse<UserSelfDetail>> addWxUnionid(@Body RequestBody jsonObject);
}

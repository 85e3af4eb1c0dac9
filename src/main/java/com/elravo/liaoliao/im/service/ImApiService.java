/*
 * Declares the message tab's Retrofit endpoints.
 */
package com.elravo.liaoliao.im.service;

import com.elravo.base.api.ApiPath;
import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.im.bean.OverBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The message tab's requests.
 */
public interface ImApiService {
    /**
     * Posts the given body to ApiPath.messageOverview and parses the reply as a BaseResponse of
     * OverBean.
     */
    @POST(ApiPath.messageOverview)
    Observable<BaseResponse<OverBean>> messageOverview(@Body RequestBody jsonObject);
}

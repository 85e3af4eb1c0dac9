package com.elravo.index.service;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.RightsCardBean;
import com.elravo.index.mvp.entity.HotRankBean;
import com.elravo.liaoliao.mine.entity.LoadAlbumSettingsBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the home module that ConfigService does not have.
 */
public interface IndexService {
    /**
     * 魅力榜 / 壕气榜
     */
    @POST("hotRanking")
    Observable<BaseResponse<HotRankBean>> hotRanking(@Body RequestBody jsonObject);

    /**
     * 相册设置
     */
    @POST("loadAlbumSettings")
    Observable<BaseResponse<LoadAlbumSettingsBean>> loadAlbumSettings(@Body RequestBody jsonObject);

    /**
     * 被喜欢数提示
     */
    @POST("loadFavNumTipsg")
    Observable<BaseResponse<Object>> loadFavNumTipsg(@Body RequestBody jsonObject);

    /**
     * 我的权益卡
     */
    @POST("loadMyRightsCardGroup")
    Observable<BaseResponse<List<RightsCardBean>>> loadMyRightsCardGroup(@Body RequestBody jsonObject);
}

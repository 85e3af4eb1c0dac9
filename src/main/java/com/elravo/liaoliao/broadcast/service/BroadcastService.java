package com.elravo.liaoliao.broadcast.service;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DoBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.ConfigCitiesResult;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.TopicBean;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The feed's endpoints. Like ConfigService, every body is a raw JSON RequestBody.
 */
public interface BroadcastService {

    /**
     * 喜欢/取消喜欢
     */
    @POST("OperUponUser")
    Observable<BaseResponse<DoBean>> operUponUser(@Body RequestBody jsonObject);

    /**
     * 结束报名
     */
    @POST("closeUserNewsSign")
    Observable<BaseResponse<DoBean>> closeUserNewsSign(@Body RequestBody jsonObject);

    /**
     * 删除动态
     */
    @POST("delUserNews")
    Observable<BaseResponse<DoBean>> delUserNews(@Body RequestBody jsonObject);

    /**
     * 动态列表
     */
    @POST("loadUserNewsAndPlay")
    Observable<BaseResponse<ActionListResultBean>> loadUserNewsAndPlay(@Body RequestBody jsonObject);

    /**
     * 动态详情
     */
    @POST("getUserNewsAndPlay")
    Observable<BaseResponse<BroadCastDataBean>> getUserNewsAndPlay(@Body RequestBody jsonObject);

    /**
     * 加载动态
     */
    @POST("loadUserNews")
    Observable<BaseResponse<ActionListResultBean>> loadUserNews(@Body RequestBody jsonObject);

    /**
     * 获取个人动态
     */
    @POST("loadUserNewsList")
    Observable<BaseResponse<ActionListResultBean>> loadUserNewsList(@Body RequestBody jsonObject);

    /**
     * 热门推荐图文
     */
    @POST("loadRecommendNewsList")
    Observable<BaseResponse<ActionListResultBean>> loadRecommendNewsList(@Body RequestBody jsonObject);

    /**
     * 话题下的动态
     */
    @POST("loadTopicNewsList")
    Observable<BaseResponse<ActionListResultBean>> loadTopicNewsList(@Body RequestBody jsonObject);

    /**
     * 拉取外层评论
     */
    @POST("listOuterComments")
    Observable<BaseResponse<OuterCommentResultBean>> listOuterComments(@Body RequestBody jsonObject);

    /**
     * 拉取内层评论
     */
    @POST("listInnerComments")
    Observable<BaseResponse<OuterCommentResultBean>> listInnerComments(@Body RequestBody jsonObject);

    /**
     * 发布评论
     */
    @POST("publishComments")
    Observable<BaseResponse<SuccessResult>> publishComments(@Body RequestBody jsonObject);

    /**
     * 删除评论
     */
    @POST("delComments")
    Observable<BaseResponse<SuccessResult>> delComments(@Body RequestBody jsonObject);

    /**
     * 点赞/取消点赞
     */
    @POST("likeUserNews")
    Observable<BaseResponse<SuccessResult>> likeUserNews(@Body RequestBody jsonObject);

    /**
     * 发布动态
     */
    @POST("publishUserNews")
    Observable<BaseResponse<ActionReleaseResultBean>> publishUserNews(@Body RequestBody jsonObject);

    /**
     * 搜索话题
     */
    @POST("searchTopic")
    Observable<BaseResponse<List<TopicBean>>> searchTopic(@Body RequestBody jsonObject);

    /**
     * 加载城市
     */
    @POST("loadCities")
    Observable<BaseResponse<ConfigCitiesResult>> loadCities(@Body RequestBody jsonObject);
}

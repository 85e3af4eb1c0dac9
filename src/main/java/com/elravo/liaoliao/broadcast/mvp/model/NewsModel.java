/*
 * Base model for the feed screens. Each method forwards to a Retrofit service proxy taken from the
 * repository manager and returns its Observable, with no caching, mapping or threading here.
 * Methods that take a Map build the body through RequestBodyUtil, while the others pass a ready
 * RequestBody through. Subclasses meet their contracts partly by inheriting these public methods,
 * so changing a name or signature here can leave a subclass no longer implementing its contract.
 */
package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.service.BroadcastService;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The calls the feed screens share: post lists and comments through BroadcastService, rights,
 * adverts and chats through ConfigService. Each screen's model extends it.
 */
public class NewsModel extends BaseModel {

    public NewsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Package-private, and fetched on each call instead of being stored in a field.
     */
    BroadcastService service() {
        return mRepositoryManager.obtainRetrofitService(BroadcastService.class);
    }

    ConfigService config() {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class);
    }

    /**
     * Takes a map and calls loadUserNews, unlike getActionList, which takes a ready body for
     * loadUserNewsAndPlay.
     */
    public Observable<BaseResponse<ActionListResultBean>> loadUserNews(Map<String, Object> params) {
        return service().loadUserNews(RequestBodyUtil.getRequestBody(params));
    }

    public Observable<BaseResponse<SuccessResult>> getRightsCheck(RequestBody requestBody) {
        return config().getRightsCheck(requestBody);
    }

    public Observable<BaseResponse<ActionAdvertResultBean>> getAdvert(RequestBody requestBody) {
        return config().loadAdPosition(requestBody);
    }

    /**
     * The two dialog calls differ only in their ConfigService endpoint, so the caller chooses
     * which one applies.
     */
    public Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String, Object> params) {
        return config().openDialogM2F(RequestBodyUtil.getRequestBody(params));
    }

    public Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String, Object> params) {
        return config().openDialogF2M(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * getActionList and getActionNewList hit the same endpoint; any difference between them lies
     * in the body the caller builds.
     */
    public Observable<BaseResponse<ActionListResultBean>> getActionList(RequestBody requestBody) {
        return service().loadUserNewsAndPlay(requestBody);
    }

    public Observable<BaseResponse<ActionListResultBean>> getActionNewList(RequestBody requestBody) {
        return service().loadUserNewsAndPlay(requestBody);
    }

    public Observable<BaseResponse<ActionListResultBean>> getTopicList(RequestBody body) {
        return service().loadTopicNewsList(body);
    }

    /**
     * Top-level comments; together with getInnerComments, these meet PlayCommentContract.Model
     * with no code in PlayCommentModel.
     */
    public Observable<BaseResponse<OuterCommentResultBean>> getOuterComment(RequestBody requestBody) {
        return service().listOuterComments(requestBody);
    }

    public Observable<BaseResponse<OuterCommentResultBean>> getInnerComments(RequestBody requestBody) {
        return service().listInnerComments(requestBody);
    }

    public Observable<BaseResponse<SuccessResult>> uploadFiveNew(RequestBody requestBody) {
        return service().likeUserNews(requestBody);
    }

    public Observable<BaseResponse<SuccessResult>> sendComment(RequestBody requestBody) {
        return service().publishComments(requestBody);
    }

    public Observable<BaseResponse<SuccessResult>> delComments(RequestBody requestBody) {
        return service().delComments(requestBody);
    }

    /**
     * Inherited by ActionReleaseModel as its contract's releaseNews.
     */
    public Observable<BaseResponse<ActionReleaseResultBean>> releaseNews(RequestBody body) {
        return service().publishUserNews(body);
    }

    public Observable<BaseResponse<ActionListResultBean>> loadRecommendNewsList(RequestBody body) {
        return service().loadRecommendNewsList(body);
    }
}

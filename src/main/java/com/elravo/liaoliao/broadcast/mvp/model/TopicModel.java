package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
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
import com.elravo.liaoliao.broadcast.mvp.contract.TopicContract;
import com.elravo.liaoliao.broadcast.service.BroadcastService;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 话题详情: the topic's posts and the actions on them.
 */
@FragmentScope
public class TopicModel extends BaseModel implements TopicContract.Model {

    @Inject
    public TopicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private BroadcastService service() {
        return mRepositoryManager.obtainRetrofitService(BroadcastService.class);
    }

    private ConfigService config() {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class);
    }

    @Override
    public Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String, Object> params) {
        return config().openDialogM2F(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String, Object> params) {
        return config().openDialogF2M(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<ActionListResultBean>> getActionNewList(RequestBody requestBody) {
        return service().loadUserNewsAndPlay(requestBody);
    }

    @Override
    public Observable<BaseResponse<ActionReleaseResultBean>> releaseNews(RequestBody body) {
        return service().publishUserNews(body);
    }

    @Override
    public Observable<BaseResponse<ActionListResultBean>> loadUserNews(Map<String, Object> params) {
        return service().loadUserNews(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> getRightsCheck(RequestBody requestBody) {
        return config().getRightsCheck(requestBody);
    }

    @Override
    public Observable<BaseResponse<ActionAdvertResultBean>> getAdvert(RequestBody requestBody) {
        return config().loadAdPosition(requestBody);
    }

    @Override
    public Observable<BaseResponse<OuterCommentResultBean>> getOuterComment(RequestBody requestBody) {
        return service().listOuterComments(requestBody);
    }

    @Override
    public Observable<BaseResponse<OuterCommentResultBean>> getInnerComments(RequestBody requestBody) {
        return service().listInnerComments(requestBody);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> uploadFiveNew(RequestBody requestBody) {
        return service().likeUserNews(requestBody);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> sendComment(RequestBody requestBody) {
        return service().publishComments(requestBody);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> delComments(RequestBody requestBody) {
        return service().delComments(requestBody);
    }

    @Override
    public Observable<BaseResponse<ActionListResultBean>> loadRecommendNewsList(RequestBody body) {
        return service().loadRecommendNewsList(body);
    }

    @Override
    public Observable<BaseResponse<ActionListResultBean>> getTopicList(RequestBody body) {
        return service().loadTopicNewsList(body);
    }
}

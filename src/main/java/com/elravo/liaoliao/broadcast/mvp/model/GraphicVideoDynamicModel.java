package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.mvp.contract.GraphicVideoDynamicContract;
import com.elravo.liaoliao.broadcast.service.BroadcastService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * The full-screen feed: the home, user and topic lists it pages through, and the actions on a post.
 */
@ActivityScope
public class GraphicVideoDynamicModel extends BaseModel implements GraphicVideoDynamicContract.Model {

    @Inject
    public GraphicVideoDynamicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private BroadcastService service() {
        return mRepositoryManager.obtainRetrofitService(BroadcastService.class);
    }

    private ConfigService config() {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class);
    }

    @Override
    public Observable<BaseResponse<ActionListResultBean>> getActionList(RequestBody requestBody) {
        return service().loadUserNewsAndPlay(requestBody);
    }

    @Override
    public Observable<BaseResponse<ActionListResultBean>> getTopicList(RequestBody body) {
        return service().loadTopicNewsList(body);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> uploadFiveNew(RequestBody requestBody) {
        return service().likeUserNews(requestBody);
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
    public Observable<BaseResponse<SuccessResult>> sendComment(RequestBody requestBody) {
        return service().publishComments(requestBody);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> delComments(RequestBody requestBody) {
        return service().delComments(requestBody);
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
    public Observable<BaseResponse<RefUsers>> loadRefUsers() {
        return config().loadRefUsers(RequestBodyUtil.getRequestBody(new HashMap<>()));
    }

    @Override
    public Observable<BaseResponse<ActionListResultBean>> getUserDynamic(RequestBody body) {
        return service().loadUserNewsList(body);
    }
}

package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.mvp.contract.PlayCommentContract;
import com.elravo.liaoliao.broadcast.service.BroadcastService;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@FragmentScope
public class PlayCommentModel extends BaseModel implements PlayCommentContract.Model {

    @Inject
    public PlayCommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<OuterCommentResultBean>> getOuterComment(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(BroadcastService.class).listOuterComments(requestBody);
    }

    @Override
    public Observable<BaseResponse<OuterCommentResultBean>> getInnerComments(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(BroadcastService.class).listInnerComments(requestBody);
    }
}

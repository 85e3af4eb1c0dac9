/*
 * Network side of the post detail screen: it inherits NewsModel's shared calls and adds the
 * single-post fetch. Each call returns an Observable that the caller subscribes to.
 */
package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionDetailContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 动态详情: the post, its comments, likes and the chat check.
 */
@ActivityScope
public class ActionDetailModel extends NewsModel implements ActionDetailContract.Model {

    @Inject
    public ActionDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<BroadCastDataBean>> getUserNewsAndPlay(RequestBody requestBody) {
        // The body is passed through unchanged; the request runs only when the returned Observable
        // is subscribed.
        return service().getUserNewsAndPlay(requestBody);
    }
}

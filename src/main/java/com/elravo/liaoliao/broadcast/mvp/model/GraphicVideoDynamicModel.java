/*
 * Model for the full-screen feed: it adds the referred-users and per-user list calls, and takes
 * the home, topic and action calls from NewsModel. Each returns the service's Observable for the
 * presenter to subscribe to.
 */
package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.mvp.contract.GraphicVideoDynamicContract;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * The full-screen feed: the home, user and topic lists it pages through, and the actions on a post.
 */
@ActivityScope
public class GraphicVideoDynamicModel extends NewsModel implements GraphicVideoDynamicContract.Model {

    @Inject
    public GraphicVideoDynamicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<RefUsers>> loadRefUsers() {
        // Sends an empty map as the body, so the endpoint gets no parameters from this side.
        return config().loadRefUsers(RequestBodyUtil.getRequestBody(new HashMap<>()));
    }

    @Override
    public Observable<BaseResponse<ActionListResultBean>> getUserDynamic(RequestBody body) {
        // Calls loadUserNewsList with a ready body; the inherited loadUserNews calls a different
        // endpoint and takes a map.
        return service().loadUserNewsList(body);
    }
}

package com.elravo.liaoliao.broadcast.mvp.model;

import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.TopicBean;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionReleaseContract;
import com.elravo.liaoliao.broadcast.service.BroadcastService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.RequestBody;

@ActivityScope
public class ActionReleaseModel extends BaseModel implements ActionReleaseContract.Model {

    @Inject
    public ActionReleaseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<String>> loadSystemConfig(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).loadSystemConfig(body);
    }

    @Override
    public Observable<BaseResponse<List<TopicBean>>> loadHotTopic(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(BroadcastService.class).searchTopic(body);
    }

    @Override
    public Observable<BaseResponse<ActionReleaseResultBean>> releaseNews(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(BroadcastService.class).publishUserNews(body);
    }
}

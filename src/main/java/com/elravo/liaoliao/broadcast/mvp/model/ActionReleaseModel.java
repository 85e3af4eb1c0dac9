/*
 * Composer's network side: adds the system-config and topic-search calls, and takes releaseNews
 * from NewsModel, which meets the third contract method with no override.
 */
package com.elravo.liaoliao.broadcast.mvp.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.broadcast.entity.TopicBean;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionReleaseContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.RequestBody;

@ActivityScope
public class ActionReleaseModel extends NewsModel implements ActionReleaseContract.Model {

    @Inject
    public ActionReleaseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<String>> loadSystemConfig(RequestBody body) {
        // Goes to ConfigService rather than BroadcastService.
        return config().loadSystemConfig(body);
    }

    @Override
    public Observable<BaseResponse<List<TopicBean>>> loadHotTopic(RequestBody body) {
        // The contract's hot-topic call maps to searchTopic, so the body decides what comes back.
        return service().searchTopic(body);
    }
}

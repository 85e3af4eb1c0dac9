/*
 * MVP contract for the post composer: the presenter reads the post body from the view, sends the
 * model's requests, and reports back through the view's callbacks.
 */
package com.elravo.liaoliao.broadcast.mvp.contract;

import com.elravo.base.base.IBaseUiView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.NewsMedia;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.TopicBean;
import com.jess.arms.mvp.IModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public interface ActionReleaseContract {
    /**
     * Topic suggestions arrive through loadMoreSuccess.
     */
    @SuppressWarnings("rawtypes")
    interface View extends IBaseUiView {
        /**
         * The body of the post to publish.
         */
        Map<String, Object> getRelease();

        void loadSuccess(String msg);

        /**
         * Gets the publish result together with the media list that went into the request.
         */
        void onPublishSuccess(ActionReleaseResultBean resultBean, List<NewsMedia> mediaList);

        void onTopic(TopicBean topicBean);
    }

    interface Model extends IModel {
        /**
         * Served from ConfigService by ActionReleaseModel; the payload is a plain string.
         */
        Observable<BaseResponse<String>> loadSystemConfig(RequestBody body);

        /**
         * ActionReleaseModel sends this to the topic search endpoint, so the body decides what is
         * suggested.
         */
        Observable<BaseResponse<List<TopicBean>>> loadHotTopic(RequestBody body);

        /**
         * Met by the inherited NewsModel.releaseNews.
         */
        Observable<BaseResponse<ActionReleaseResultBean>> releaseNews(RequestBody body);
    }
}

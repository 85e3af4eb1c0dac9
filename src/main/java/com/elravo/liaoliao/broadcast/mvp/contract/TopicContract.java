/*
 * Contract for the topic feed. It repeats most of the action feed contract and adds onTopicDetail
 * and getTopicList. The View has no hot-list or advert callback, yet the Model still declares
 * getAdvert. Model calls return RxJava Observables of BaseResponse, fed by either a parameter map
 * or a prebuilt RequestBody.
 */
package com.elravo.liaoliao.broadcast.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.elravo.base.base.IBaseUiView;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.entity.TopicDetail;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface TopicContract {

    interface View<T> extends IBaseUiView<T> {

        void setMaxCount(int maxCount);

        void setUserChatInfo(SlimUserResultBean userInfo, PersonChatBean chatInfo);

        void setRefreshCount(int refreshCount);

        void onPublishSuccess(ActionReleaseResultBean action);

        void onDelSuccess(String id);

        void onSendSuccess(SuccessResult success);

        /**
         * isOuter separates results from the outer and inner comment queries, which share one
         * result type.
         */
        void onSecCommentsSuccess(OuterCommentResultBean data, boolean isOuter, boolean append);

        void setLikeResult(SuccessResult data);

        void queryProcessState(SuccessResult success);

        void clearRefreshState();

        /**
         * Returns a List despite its name. Implementations must supply both this flagged form and
         * the no-argument overload.
         */
        List<Object> getSortValuesMap(boolean isSuc);

        List<Object> getSortValuesMap();

        Map<String, Object> getRelease();

        /**
         * No Model call in this contract returns TopicDetail, so the caller obtains it elsewhere.
         * isRefresh travels with it.
         */
        void onTopicDetail(TopicDetail data, boolean isRefresh);
    }

    //Model 层接口,只定义方法
    interface Model extends IModel {

        Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String, Object> params);

        Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String, Object> params);

        /**
         * getActionNewList, loadRecommendNewsList and getTopicList all produce
         * ActionListResultBean from a RequestBody.
         */
        Observable<BaseResponse<ActionListResultBean>> getActionNewList(RequestBody requestBody);

        Observable<BaseResponse<ActionReleaseResultBean>> releaseNews(RequestBody body);

        Observable<BaseResponse<ActionListResultBean>> loadUserNews(Map<String, Object> params);

        Observable<BaseResponse<SuccessResult>> getRightsCheck(RequestBody requestBody);

        /**
         * No View callback here takes an advert result.
         */
        Observable<BaseResponse<ActionAdvertResultBean>> getAdvert(RequestBody requestBody);

        Observable<BaseResponse<OuterCommentResultBean>> getOuterComment(RequestBody requestBody);

        Observable<BaseResponse<OuterCommentResultBean>> getInnerComments(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> uploadFiveNew(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> sendComment(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> delComments(RequestBody requestBody);

        // 广播-热门推荐图文资源列表查询API
        Observable<BaseResponse<ActionListResultBean>> loadRecommendNewsList(RequestBody body);

        Observable<BaseResponse<ActionListResultBean>> getTopicList(RequestBody body);
    }
}

/*
 * Declares the MVP split for the broadcast feed. The View receives results through callbacks: hot
 * list, counts, publish, delete, adverts, comments and likes. The Model exposes each server call
 * as an RxJava Observable of BaseResponse. The two sides meet through shared types. For example,
 * PersonChatBean from openDialogM2F or openDialogF2M matches setUserChatInfo, and
 * OuterCommentResultBean from either comment query matches onSecCommentsSuccess. Model calls take
 * either a plain parameter map or a ready okhttp3 RequestBody, so the caller builds the body in
 * the form the request expects.
 */
package com.elravo.liaoliao.broadcast.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.elravo.base.base.IBaseUiView;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.ActionHotListBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface ActionContract {

    interface View<T> extends IBaseUiView<T> {

        void getHotListSuccess(List<ActionHotListBean> hotListBeans);

        void setMaxCount(int maxCount);

        void setUserChatInfo(SlimUserResultBean userInfo, PersonChatBean chatInfo);

        void setRefreshCount(int refreshCount);

        void onPublishSuccess(ActionReleaseResultBean action);

        void onDelSuccess(String id);

        void onAdvertSuccess(List<ActionAdvertResultBean.DataBean> data);

        void onSendSuccess(SuccessResult success);

        /**
         * getOuterComment and getInnerComments both produce OuterCommentResultBean, so the data
         * alone does not show which query it came from. isOuter carries that distinction.
         */
        void onSecCommentsSuccess(OuterCommentResultBean data, boolean isOuter, boolean append);

        void setLikeResult(SuccessResult data);

        void queryProcessState(SuccessResult success);

        void clearRefreshState();

        /**
         * Despite its name, it returns a List rather than a Map. Implementations must supply both
         * this flagged form and the no-argument overload below.
         */
        List<Object> getSortValuesMap(boolean isSuc);

        List<Object> getSortValuesMap();

        /**
         * Returns a string-keyed map, the same shape that loadUserNews accepts, rather than the
         * list form used for sort values.
         */
        Map<String, Object> getRelease();
    }

    //Model 层接口,只定义方法
    interface Model extends IModel {

        /**
         * Takes a parameter map, unlike most calls here, which expect a RequestBody the caller has
         * already built.
         */
        Observable<BaseResponse<ActionListResultBean>> loadUserNews(Map<String, Object> params);

        //广播-查询资源版权
        Observable<BaseResponse<SuccessResult>> getRightsCheck(RequestBody requestBody);

        //获取广告
        Observable<BaseResponse<ActionAdvertResultBean>> getAdvert(RequestBody requestBody);

        Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String, Object> params);

        Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String, Object> params);

        Observable<BaseResponse<ActionListResultBean>> getActionList(RequestBody requestBody);

        Observable<BaseResponse<ActionListResultBean>> getActionNewList(RequestBody requestBody);

        Observable<BaseResponse<OuterCommentResultBean>> getOuterComment(RequestBody requestBody);

        Observable<BaseResponse<OuterCommentResultBean>> getInnerComments(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> uploadFiveNew(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> sendComment(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> delComments(RequestBody requestBody);

        // 广播-发布资源
        Observable<BaseResponse<ActionReleaseResultBean>> releaseNews(RequestBody body);

        // 广播-热门推荐图文资源列表查询API
        Observable<BaseResponse<ActionListResultBean>> loadRecommendNewsList(RequestBody body);
    }
}

/*
 * Defines the View callbacks and Model calls for the dynamic feed fragment. Each Model call
 * returns an RxJava Observable of BaseResponse. The chat calls take a parameter map and end in
 * setUserChatInfo, while comment, like and delete calls take a RequestBody and end in their own
 * callbacks. invitePublishNews is paired on the View side with remindSuccessResult.
 */
package com.elravo.liaoliao.broadcast.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.elravo.base.base.IBaseUiView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface DynamicFragmentContract {

    interface View<T> extends IBaseUiView<T> {

        void setMaxCount(int count);

        void setUserChatInfo(SlimUserResultBean userInfo, PersonChatBean chatInfo);

        void onDelSuccess(String id);

        void onSendSuccess(SuccessResult success);

        void onSecCommentsSuccess(OuterCommentResultBean data, boolean isOuter, boolean append);

        void setLikeResult(SuccessResult data);

        /**
         * Only the no-argument form exists here; there is no flagged overload as in the action and
         * topic contracts.
         */
        List<Object> getSortValuesMap();

        /**
         * Receives no data, so any outcome detail from invitePublishNews stays with the caller.
         */
        void remindSuccessResult();
    }


    //Model 层接口,只定义方法
    interface Model extends IModel {

        Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String, Object> params);

        Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String, Object> params);

        /**
         * loadUserNews and invitePublishNews take parameter maps, like the dialog calls, rather
         * than a RequestBody.
         */
        Observable<BaseResponse<ActionListResultBean>> loadUserNews(Map<String, Object> params);

        Observable<BaseResponse<SuccessResult>> invitePublishNews(Map<String, Object> params);

        Observable<BaseResponse<OuterCommentResultBean>> getOuterComment(RequestBody requestBody);

        Observable<BaseResponse<OuterCommentResultBean>> getInnerComments(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> sendComment(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> uploadFiveNew(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> delComments(RequestBody requestBody);
    }
}

/*
 * Splits the single-broadcast screen into a View of result callbacks and a Model whose calls
 * return RxJava Observables wrapping BaseResponse. getUserNewsAndPlay yields the BroadCastDataBean
 * that onInfoSuccess consumes. The comment, chat and delete calls each have a matching View
 * callback.
 */
package com.elravo.liaoliao.broadcast.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.elravo.base.base.IBaseUiView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface ActionDetailContract {

    interface View<T> extends IBaseUiView<T> {

        void onSendSuccess(SuccessResult success);

        void setLikeResult(SuccessResult success);

        /**
         * Takes only the result, with no outer or inner flag, even though both comment queries
         * below produce this same type.
         */
        void onSecCommentsSuccess(OuterCommentResultBean data);

        /**
         * Takes no id, unlike the feed contracts' onDelSuccess(String).
         */
        void onDelSuccess();

        void onInfoSuccess(BroadCastDataBean value);

        void setUserChatInfo(SlimUserResultBean userInfo, PersonChatBean chatInfo);

        void setMaxCount(int count);

        /**
         * A signal with no arguments; it passes no error detail, so the implementation decides
         * what to show.
         */
        void setNotFound();
    }


    //Model 层接口,只定义方法
    interface Model extends IModel {

        //获取某条广播
        Observable<BaseResponse<BroadCastDataBean>> getUserNewsAndPlay(RequestBody requestBody);

        Observable<BaseResponse<OuterCommentResultBean>> getOuterComment(RequestBody requestBody);

        Observable<BaseResponse<OuterCommentResultBean>> getInnerComments(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> sendComment(RequestBody requestBody);

        Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String, Object> params);

        Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String, Object> params);

        Observable<BaseResponse<SuccessResult>> uploadFiveNew(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> delComments(RequestBody requestBody);
    }
}

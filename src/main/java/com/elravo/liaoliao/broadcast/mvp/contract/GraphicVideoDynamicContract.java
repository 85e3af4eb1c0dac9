/*
 * Contract for the graphic and video dynamic views. Its View extends IView directly, without a
 * type parameter, unlike the other contracts in this package. Three Model calls, getActionList,
 * getTopicList and getUserDynamic, all produce ActionListResultBean for the single
 * setActionListResult callback. Comment, like, delete and chat calls each map to their own
 * callback.
 */
package com.elravo.liaoliao.broadcast.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface GraphicVideoDynamicContract {

    interface View extends IView {

        /**
         * Takes only the chat result, with no user-info argument, unlike the other contracts'
         * two-argument form.
         */
        void setUserChatInfo(PersonChatBean personChatBean);

        void onDelSuccess();

        /**
         * Receives the requested like state as a flag next to the server result.
         */
        void setLikeResult(SuccessResult success, boolean like);

        void onSendSuccess(SuccessResult success);

        /**
         * Takes an isRefresh flag in place of the outer and append pair used by the feed
         * contracts.
         */
        void onSecCommentsSuccess(OuterCommentResultBean data, boolean isRefresh);

        /**
         * A single sink for three Model calls with the same result type, so it cannot tell their
         * source by type alone.
         */
        void setActionListResult(ActionListResultBean actionList);
    }


    //Model 层接口,只定义方法
    interface Model extends IModel {

        Observable<BaseResponse<ActionListResultBean>> getActionList(RequestBody requestBody);

        Observable<BaseResponse<ActionListResultBean>> getTopicList(RequestBody body);

        Observable<BaseResponse<SuccessResult>> uploadFiveNew(RequestBody requestBody);

        Observable<BaseResponse<OuterCommentResultBean>> getOuterComment(RequestBody requestBody);

        Observable<BaseResponse<OuterCommentResultBean>> getInnerComments(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> sendComment(RequestBody requestBody);

        Observable<BaseResponse<SuccessResult>> delComments(RequestBody requestBody);

        Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String, Object> params);

        Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String, Object> params);

        /**
         * The only Model call in this contract that takes no parameters.
         */
        Observable<BaseResponse<RefUsers>> loadRefUsers();

        //获取个人动态
        Observable<BaseResponse<ActionListResultBean>> getUserDynamic(RequestBody body);
    }
}

/*
 * MVP contract for a post's comments; PlayCommentModel meets both model calls through the methods
 * it inherits from NewsModel.
 */
package com.elravo.liaoliao.broadcast.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.elravo.base.base.IBaseUiView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 播playList详情评论: the comment list of one post, without the post itself.
 */
public interface PlayCommentContract {

    interface View<T> extends IBaseUiView<T> {

        void setMaxCount(int count);

        /**
         * Gets a page of replies, kept apart from the top-level list that reaches the view through
         * IBaseUiView.
         */
        void onSecCommentsSuccess(OuterCommentResultBean data);
    }

    interface Model extends IModel {

        Observable<BaseResponse<OuterCommentResultBean>> getOuterComment(RequestBody requestBody);

        /**
         * Replies to a top-level comment; the body selects the comment and the page.
         */
        Observable<BaseResponse<OuterCommentResultBean>> getInnerComments(RequestBody requestBody);
    }
}

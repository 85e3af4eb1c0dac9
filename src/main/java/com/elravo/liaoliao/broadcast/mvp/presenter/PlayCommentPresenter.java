/*
 * Paging goes through BaseListPresenter. getOuterComment builds the page request and hands the
 * observable to loadDataList. getDataList overrides the base class's step that turns a response
 * into list rows, and it also reports the total record count to the view. Replies bypass the list
 * paging and go straight to onSecCommentsSuccess.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.BaseListPresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.mvp.contract.PlayCommentContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Pages the top-level comments of one post and fetches the replies under one of them.
 */
@FragmentScope
public class PlayCommentPresenter extends BaseListPresenter<PlayCommentContract.Model, PlayCommentContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public PlayCommentPresenter(PlayCommentContract.Model model, PlayCommentContract.View rootView) {
        super(model, rootView);
    }

    @Override
    protected <T, B> List<T> getDataList(BaseResponse<B> data) {
        // The cast assumes the response carries an OuterCommentResultBean, as the outer-comment
        // requests do; any other data type throws ClassCastException here.
        OuterCommentResultBean resultBean = (OuterCommentResultBean) data.getData();
        // Runs on every page, so the view always holds the server's latest total; for example,
        // with 37 comments it receives 37 whatever page this is.
        mRootView.setMaxCount(resultBean.getPage().getRecordCount());
        return (List<T>) BroadcastDataHelpers.assembleActionOuterCommentListData(resultBean);
    }

    /**
     * {"newsId", "page": {"index", "size"}}: page 1 on a refresh, else the next page.
     */
    public void getOuterComment(BroadCastDataBean bean, boolean refresh) {
        Map<String, Object> data = new HashMap<>();
        data.put("newsId", bean.getUserNewsesBean().getId());
        Map<String, Object> page = new HashMap<>();
        // pageNumber and pageSize belong to the base presenter. A refresh always asks for index 1;
        // a load-more sends the current pageNumber.
        page.put("index", refresh ? 1 : pageNumber);
        page.put("size", pageSize);
        data.put("page", page);
        loadDataList(mModel.getOuterComment(RequestBodyUtil.getRequestBody(data)), mRootView, mErrorHandler, refresh);
    }

    /**
     * data is sent as the caller built it. The whole result goes to the view without passing
     * through getDataList, so setMaxCount is not called for replies.
     */
    public void getInnerComments(Map<String, Object> data) {
        doSub(mModel.getInnerComments(RequestBodyUtil.getRequestBody(data)), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<OuterCommentResultBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<OuterCommentResultBean> response) {
                        mRootView.onSecCommentsSuccess(response.getData());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown, so the presenter drops the handler together with the
        // fragment.
        this.mErrorHandler = null;
    }
}

/*
 * Turns page replies into list updates for an IBaseUiView. Each reply's list is taken out through
 * the subclass's getDataList, then pageNumber is moved and the view is told whether more pages may
 * follow. The requests are built by the subclass; this class only tracks the page number and
 * reports results and failures to the view.
 */
package com.elravo.base.base;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Pages a list: a refresh loads page 1, a load-more loads pageNumber. An empty page is the end.
 */
public abstract class BaseListPresenter<M extends IModel, V extends IView> extends AppBasePresenter<M, V> {
    /**
     * The page the next load-more asks for.
     */
    protected int pageNumber = 1;
    protected int pageSize = 20;

    public BaseListPresenter(M model, V rootView) {
        super(model, rootView);
    }

    /**
     * Takes the list out of a page reply.
     */
    protected abstract <T, B> List<T> getDataList(BaseResponse<B> response);

    @SuppressWarnings("unchecked")
    protected <B> void loadDataList(Observable<BaseResponse<B>> observable, IBaseUiView view, RxErrorHandler errorHandler, boolean isRefresh) {
        // Passes false so no loading dialog appears; the refresh layout's own indicator already
        // shows progress.
        doSub(observable, false).subscribe(new AppErrorHandleSubscriber<BaseResponse<B>>(errorHandler) {
            @Override
            public void doNext(BaseResponse<B> response) {
                // The list is typed as Object because the view is used raw; a null list becomes
                // empty, so a null reply counts as the last page.
                List<Object> list = getDataList(response);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Any non-empty page counts as "more", even one shorter than a full page. For
                // example, a refresh with 20 items sets pageNumber to 2, a load-more with 20 moves
                // it to 3, and an empty load-more leaves it at 3 and ends paging.
                boolean more = !list.isEmpty();
                if (isRefresh) {
                    pageNumber = 2;
                    view.refreshSuccess(list, more);
                    if (!more) {
                        // refreshSuccess has already cleared the adapter, so this empty view shows
                        // in place of the list.
                        view.showEmptyView();
                    }
                } else {
                    if (more) {
                        pageNumber++;
                    }
                    view.loadMoreSuccess(list, more);
                }
            }

            @Override
            public void onError(Throwable t) {
                // The error handler runs first; the view then only closes its spinner and shows
                // its failure state.
                super.onError(t);
                if (isRefresh) {
                    view.refreshFail();
                } else {
                    view.loadMoreFail();
                }
            }
        });
    }
}

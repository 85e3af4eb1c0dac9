package com.elravo.base.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * The view of a paged list: BaseListPresenter reports each page and each failure here.
 */
public interface IBaseUiView<T> extends IView {
    void refresh();

    void loadMore();

    void refreshSuccess(List<T> datas);

    /**
     * @param enableMore false when this was the last page
     */
    void refreshSuccess(List<T> datas, boolean enableMore);

    void loadMoreSuccess(List<T> datas, boolean enableLoadMore);

    void refreshFail();

    void loadMoreFail();

    void showEmptyView();

    void showErrorView();

    void showNetErrorView();

    void showContentView();

    void delete(T data);

    BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    RecyclerView.LayoutManager getLayoutManager();

    /**
     * Layout id of the list header, 0 for none.
     */
    int getReHeaderView();

    int getReFooterView();

    boolean enableRefresh();

    boolean enableMore();
}

/*
 * Binds a paged list screen to its presenter. initData finds the refresh layout and the
 * RecyclerView, builds the adapter from initAdapter with an optional header and footer, and sends
 * pull and end-of-list gestures to the subclass's refresh() and loadMore(). The presenter answers
 * through refreshSuccess, loadMoreSuccess and the two fail methods, and each of them closes the
 * gesture the refresh layout is still showing. The empty and error states live in the adapter's
 * empty view, so they appear only while the list holds no items. initData must run before any
 * callback, because every callback uses mAdapter and mSwipeRefreshLayout.
 */
package com.elravo.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.base.R;
import com.elravo.base.utils.IUnused;
import com.jess.arms.mvp.IPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * An activity showing one paged list: its layout holds a SmartRefreshLayout (swipeRefreshLayout)
 * around a RecyclerView (recyclerView), set up by initData. Pull-to-refresh calls refresh(),
 * reaching the end calls loadMore(); the presenter answers through the IBaseUiView methods.
 */
public abstract class AppBaseListActivity<T, P extends IPresenter> extends AppBaseActivity<P>
        implements IBaseUiView<T>, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @Inject
    IUnused mUnused;
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mSwipeRefreshLayout;
    protected View mHeaderView;
    /**
     * Created once in initData and null before that, so getAdapter() returns null until the view
     * is set up.
     */
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        // The layout manager is set before the adapter so the first layout pass has one. A
        // subclass may return a grid or any other manager from getLayoutManager.
        mRecyclerView.setLayoutManager(getLayoutManager());
        mAdapter = initAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // 0 means no header. The id is read twice, so getReHeaderView must return the same value
        // on each call. Inflating with the RecyclerView as parent but not attaching gives the
        // header the list's layout params, while the adapter owns the view.
        if (getReHeaderView() != 0) {
            mHeaderView = LayoutInflater.from(this).inflate(getReHeaderView(), mRecyclerView, false);
            mAdapter.addHeaderView(mHeaderView);
        }
        if (getReFooterView() != 0) {
            mAdapter.addFooterView(LayoutInflater.from(this).inflate(getReFooterView(), mRecyclerView, false));
        }
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setEnableRefresh(enableRefresh());
        mSwipeRefreshLayout.setEnableLoadMore(enableMore());
        // Each gesture only starts a load. The indicator keeps spinning until a success or fail
        // callback calls finishRefresh or finishLoadMore.
        mSwipeRefreshLayout.setOnRefreshListener(layout -> refresh());
        mSwipeRefreshLayout.setOnLoadMoreListener(layout -> loadMore());
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> initAdapter();

    @Override
    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public int getReHeaderView() {
        return 0;
    }

    @Override
    public int getReFooterView() {
        return 0;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public boolean enableMore() {
        return true;
    }

    @Override
    public void refreshSuccess(List<T> datas) {
        refreshSuccess(datas, true);
    }

    @Override
    public void refreshSuccess(List<T> datas, boolean enableMore) {
        // Replaces the whole list. With enableMore false, the layout is marked as having no more
        // data, so load-more is not offered after this page.
        mAdapter.setNewData(datas);
        if (enableMore) {
            mSwipeRefreshLayout.finishRefresh();
        } else {
            mSwipeRefreshLayout.finishRefreshWithNoMoreData();
        }
    }

    @Override
    public void loadMoreSuccess(List<T> datas, boolean enableLoadMore) {
        // Appends after the current items. The no-more branch is taken when the presenter received
        // an empty page.
        mAdapter.addData(datas);
        if (enableLoadMore) {
            mSwipeRefreshLayout.finishLoadMore();
        } else {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void refreshFail() {
        // false marks the refresh as failed. Items from an earlier load stay on screen, and the
        // error view is set only when nothing is shown, because the adapter shows its empty view
        // only for an empty list.
        mSwipeRefreshLayout.finishRefresh(false);
        if (mAdapter.getData().isEmpty()) {
            showNetErrorView();
        }
    }

    @Override
    public void loadMoreFail() {
        mSwipeRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void showEmptyView() {
        mAdapter.setEmptyView(stateView("暂无数据", false));
    }

    @Override
    public void showErrorView() {
        showNetErrorView();
    }

    /**
     * A tap on the error view loads again.
     */
    @Override
    public void showNetErrorView() {
        mAdapter.setEmptyView(stateView("网络异常，点击重试", true));
    }

    @Override
    public void showContentView() {
        // Only makes the refresh layout visible. Any empty or error view set earlier stays in the
        // adapter.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void delete(T data) {
        // indexOf compares with equals and finds the first match. A value that is not in the list
        // is ignored, and the index counts into the data list.
        int index = mAdapter.getData().indexOf(data);
        if (index >= 0) {
            mAdapter.remove(index);
        }
    }

    private View stateView(String text, boolean retry) {
        // A fresh view is built on each call, and setEmptyView replaces the earlier one, so the
        // empty and error states never stack.
        View view = LayoutInflater.from(this).inflate(R.layout.base_layout_state, mRecyclerView, false);
        ((TextView) view.findViewById(R.id.tv)).setText(text);
        if (retry) {
            // autoRefresh plays the pull animation and fires the refresh listener, so a tap ends
            // in refresh() just as a pull would.
            view.setOnClickListener(v -> mSwipeRefreshLayout.autoRefresh());
        }
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}

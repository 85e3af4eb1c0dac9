/*
 * Gives a fragment the same paged-list machinery as the list activity, built when the view is
 * created. initView(inflater, …) inflates getContentId(), and the one-argument initView then wires
 * the views, an optional item decoration, the adapter and the gestures. Lifecycle and hide/show
 * events are folded into onUserVisible and onUserInvisible, so a subclass gets one signal however
 * the fragment leaves or enters the screen. A retry from the error view goes through the
 * overridable onRetry, which by default replays a pull-to-refresh. Every presenter callback
 * assumes the view has already been built.
 */
package com.elravo.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * A fragment showing one paged list: the layout getContentId() holds a SmartRefreshLayout
 * (swipeRefreshLayout) around a RecyclerView (recyclerView), optionally a location prompt
 * (locationView) with its button (startView). Pull-to-refresh calls refresh(), reaching the end
 * calls loadMore(); the presenter answers through the IBaseUiView methods.
 */
public abstract class AppBaseListFragment<T, P extends IPresenter> extends AppBaseFragment<P>
        implements IBaseUiView<T>, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @Inject
    IUnused mUnused;
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mSwipeRefreshLayout;
    protected View mHeaderView;
    /**
     * These stay null when the content layout lacks locationView or startView, so a subclass with
     * its own getContentId must check them before use.
     */
    protected View mLocationView;
    protected View mStartView;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentId(), container, false);
        initView(view);
        return view;
    }

    protected void initView(View view) {
        // The inflated layout goes into the inherited rootView field before the child views are
        // looked up.
        rootView = view;
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mLocationView = view.findViewById(R.id.locationView);
        mStartView = view.findViewById(R.id.startView);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // null means no decoration. This runs once for each view creation, and each creation has a
        // new RecyclerView, so decorations do not pile up.
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mAdapter = initAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        if (getReHeaderView() != 0) {
            // Same header handling as in the list activity: 0 means none, and the view is inflated
            // against the list but not attached to it.
            mHeaderView = LayoutInflater.from(mContext).inflate(getReHeaderView(), mRecyclerView, false);
            mAdapter.addHeaderView(mHeaderView);
        }
        if (getReFooterView() != 0) {
            mAdapter.addFooterView(LayoutInflater.from(mContext).inflate(getReFooterView(), mRecyclerView, false));
        }
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setEnableRefresh(enableRefresh());
        mSwipeRefreshLayout.setEnableLoadMore(enableMore());
        mSwipeRefreshLayout.setOnRefreshListener(layout -> refresh());
        mSwipeRefreshLayout.setOnLoadMoreListener(layout -> loadMore());
    }

    public int getContentId() {
        return R.layout.base_fragment_list;
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> initAdapter();

    @Override
    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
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
    public void initData(@Nullable Bundle savedInstanceState) {
        // Delegates to the no-argument form, so a subclass that does not need the saved state can
        // override that one instead.
        initData();
    }

    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by a transaction still resumes with its host, so it is reported
        // visible only later, in onHiddenChanged(false).
        if (!isHidden()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This fires even when the fragment is already hidden, so onUserInvisible can run twice in
        // a row (hide, then pause). Overrides must tolerate repeated calls.
        onUserInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onUserInvisible();
        } else if (isResumed()) {
            onUserVisible();
        }
    }

    /**
     * The list came into sight (resumed and not hidden).
     */
    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }

    /**
     * Loads the list again from page 1.
     */
    protected void onRetry() {
        // The pull animation fires the refresh listener, so this ends in refresh() exactly as a
        // user pull does.
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void refreshSuccess(List<T> datas) {
        refreshSuccess(datas, true);
    }

    @Override
    public void refreshSuccess(List<T> datas, boolean enableMore) {
        // Replaces all items. With enableMore false the layout shows no more data, and load-more
        // stops for this list.
        mAdapter.setNewData(datas);
        if (enableMore) {
            mSwipeRefreshLayout.finishRefresh();
        } else {
            mSwipeRefreshLayout.finishRefreshWithNoMoreData();
        }
    }

    @Override
    public void loadMoreSuccess(List<T> datas, boolean enableLoadMore) {
        // New items go after the existing ones. The no-more branch follows an empty page from the
        // presenter.
        mAdapter.addData(datas);
        if (enableLoadMore) {
            mSwipeRefreshLayout.finishLoadMore();
        } else {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Shows the network error view when there is nothing to show.
     */
    @Override
    public void refreshFail() {
        mSwipeRefreshLayout.finishRefresh(false);
        // Earlier items stay visible after a failed refresh, because the adapter draws the empty
        // view only while its data is empty.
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
     * A tap on the error view retries.
     */
    @Override
    public void showNetErrorView() {
        // The text tells the user that a tap retries.
        mAdapter.setEmptyView(stateView("网络异常，点击重试", true));
    }

    @Override
    public void showContentView() {
        // Only the refresh layout's visibility changes. An empty view set earlier stays in the
        // adapter.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void delete(T data) {
        // equals decides the match and only the first equal item is removed. A missing item
        // changes nothing.
        int index = mAdapter.getData().indexOf(data);
        if (index >= 0) {
            mAdapter.remove(index);
        }
    }

    private View stateView(String text, boolean retry) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.base_layout_state, mRecyclerView, false);
        ((TextView) view.findViewById(R.id.tv)).setText(text);
        if (retry) {
            // The tap goes through onRetry rather than straight to autoRefresh, so an override can
            // reload more than the list.
            view.setOnClickListener(v -> onRetry());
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

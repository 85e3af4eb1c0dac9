/*
 * Wraps a subclass layout in a frame that also holds a loading indicator and a state text, and
 * switches those two overlays on request. The content is inserted at index 0 so the frame's own
 * children are drawn above it. The subclass only sees and wires its own content view.
 */
package com.elravo.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elravo.base.R;
import com.jess.arms.mvp.IPresenter;

/**
 * A fragment whose content (layout initLayoutId()) can be overlaid by a loading, empty or
 * network-error state. A tap on the network error calls onRetry().
 */
public abstract class AppBaseStateFragment<P extends IPresenter> extends AppBaseFragment<P> {
    private View mLoadingView;
    private TextView mStateView;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup frame = (ViewGroup) inflater.inflate(R.layout.base_fragment_state, container, false);
        // The content is inflated against the frame so its layout params fit, then added by hand
        // at index 0 to keep the overlay order.
        View content = inflater.inflate(initLayoutId(), frame, false);
        frame.addView(content, 0);
        mLoadingView = frame.findViewById(R.id.pb_loading);
        mStateView = frame.findViewById(R.id.tv);
        initView(content);
        return frame;
    }

    protected abstract int initLayoutId();

    protected abstract void initView(View view);

    protected void onRetry() {
    }

    public String getEmptyTip() {
        return "暂无数据";
    }

    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void showContentView() {
        // Hides only the state text. The loading indicator is driven separately by showLoading and
        // hideLoading.
        mStateView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        mStateView.setText(getEmptyTip());
        // Clears any retry click left by an earlier error state, so the empty text does nothing
        // when tapped.
        mStateView.setOnClickListener(null);
        mStateView.setVisibility(View.VISIBLE);
    }

    public void showNetErrorView() {
        mStateView.setText("网络异常，点击重试");
        mStateView.setOnClickListener(v -> onRetry());
        mStateView.setVisibility(View.VISIBLE);
    }
}

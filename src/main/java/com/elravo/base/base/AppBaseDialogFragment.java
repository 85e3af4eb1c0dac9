/*
 * Base dialog fragment that fits presenter injection, view binding and EventBus registration into
 * the fragment lifecycle and undoes them in onDestroy. Subclasses supply the three abstract steps.
 */
package com.elravo.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import org.simple.eventbus.EventBus;

/**
 * A DialogFragment with the life of an MVPArms fragment: the Dagger component (which injects
 * mPresenter) is built in onCreate, the view comes from initView, ButterKnife views are bound,
 * EventBus events are received, then initData runs.
 */
public abstract class AppBaseDialogFragment<P extends IPresenter> extends DialogFragment {
    protected Context mContext;
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here because onCreate needs it before any view exists.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment for
        // its whole life, even while it has no view.
        EventBus.getDefault().register(this);
        // The AppComponent comes from mContext's application, which MjzyApplication provides by
        // implementing App.
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // initView may return null. Then nothing is bound and mUnbinder stays null, which
        // onDestroy checks for. Android also skips onViewCreated when the view is null, so
        // initData does not run either.
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY when the class binds nothing, so that case is
        // skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Cleared so the fragment no longer holds the destroyed presenter.
        mPresenter = null;
    }

    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * Empty by default; a subclass that takes data overrides it.
     */
    public void setData(@Nullable Object data) {
    }

    public void showMessage(@NonNull String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}

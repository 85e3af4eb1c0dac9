/*
 * Base fragment over MVPArms' BaseFragment that keeps the created view in rootView and shows
 * messages as short toasts.
 */
package com.elravo.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elravo.base.utils.IUnused;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

import javax.inject.Inject;

public abstract class AppBaseFragment<P extends IPresenter> extends BaseFragment<P> {
    @Inject
    IUnused mUnused;
    /**
     * The view initView returned.
     */
    protected View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps whatever BaseFragment builds so subclasses can search it later; rootView stays
        // null until this method runs.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public void showMessage(@NonNull String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}

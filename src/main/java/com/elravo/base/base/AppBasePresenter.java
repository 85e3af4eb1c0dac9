package com.elravo.base.base;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppBasePresenter<M extends IModel, V extends IView> extends BasePresenter<M, V> {

    public AppBasePresenter(M model, V rootView) {
        super(model, rootView);
    }

    public <T> Observable<T> doSub(Observable<T> observable) {
        return doSub(observable, true);
    }

    /**
     * Runs the request on the io thread and delivers on the main thread; onDestroy cancels it,
     * a reply already queued for the main thread included.
     * With showLoading the view's loading state is on while it runs.
     */
    public <T> Observable<T> doSub(Observable<T> observable, boolean showLoading) {
        return observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    addDispose(d);
                    if (showLoading && mRootView != null) {
                        mRootView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDispose)
                .doFinally(() -> {
                    if (showLoading && mRootView != null) {
                        mRootView.hideLoading();
                    }
                });
    }
}

/*
 * Presenter for the location screen that only hands its injected model and view to the base
 * presenter; it sends no requests of its own.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import com.elravo.base.base.AppBasePresenter;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionLocationContract;
import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

@ActivityScope
public class ActionLocationPresenter extends AppBasePresenter<ActionLocationContract.Model, ActionLocationContract.View> {

    @Inject
    public ActionLocationPresenter(ActionLocationContract.Model model, ActionLocationContract.View rootView) {
        super(model, rootView);
    }
}

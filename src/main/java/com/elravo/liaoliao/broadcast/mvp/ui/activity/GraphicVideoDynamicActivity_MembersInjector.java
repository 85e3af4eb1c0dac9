/*
 * Sets a presenter and an IUnused instance on a GraphicVideoDynamicActivity, taking each from its
 * own provider. The constructor and create only store the two providers, and each injectMembers
 * call asks both providers again.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elravo.base.base.AppBaseActivity_MembersInjector;
import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.broadcast.mvp.presenter.GraphicVideoDynamicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphicVideoDynamicActivity_MembersInjector implements MembersInjector<GraphicVideoDynamicActivity> {
  private final Provider<GraphicVideoDynamicPresenter> mPresenterProvider;

  private final Provider<IUnused> mUnusedProvider;

  public GraphicVideoDynamicActivity_MembersInjector(
      Provider<GraphicVideoDynamicPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUnusedProvider = mUnusedProvider;
  }

  public static MembersInjector<GraphicVideoDynamicActivity> create(
      Provider<GraphicVideoDynamicPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider) {
    return new GraphicVideoDynamicActivity_MembersInjector(mPresenterProvider, mUnusedProvider);}

  @Override
  public void injectMembers(GraphicVideoDynamicActivity instance) {
    // The presenter is injected through the base activity's injector first, then IUnused through
    // AppBaseActivity's injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    AppBaseActivity_MembersInjector.injectMUnused(instance, mUnusedProvider.get());}

}

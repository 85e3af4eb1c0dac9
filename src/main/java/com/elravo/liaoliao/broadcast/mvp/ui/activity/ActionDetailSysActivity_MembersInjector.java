/*
 * Fills an ActionDetailSysActivity's injected fields from three providers. The constructor or
 * create stores the providers, and injectMembers asks each one for a value on every call and hands
 * it to the injector of the class level that owns the field. The presenter goes into the
 * BaseActivity field, and two separate IUnused values go into the AppBaseActivity and
 * AppBaseListActivity fields.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elravo.base.base.AppBaseActivity_MembersInjector;
import com.elravo.base.base.AppBaseListActivity_MembersInjector;
import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.broadcast.mvp.presenter.ActionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionDetailSysActivity_MembersInjector implements MembersInjector<ActionDetailSysActivity> {
  private final Provider<ActionDetailPresenter> mPresenterProvider;

  /**
   * Supplies the field declared at the AppBaseActivity level.
   */
  private final Provider<IUnused> mUnusedProvider;

  /**
   * Same type as the provider above but kept separate, because AppBaseListActivity declares its
   * own field that needs its own value.
   */
  private final Provider<IUnused> mUnusedProvider2;

  public ActionDetailSysActivity_MembersInjector(
      Provider<ActionDetailPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider,
      Provider<IUnused> mUnusedProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUnusedProvider = mUnusedProvider;
    this.mUnusedProvider2 = mUnusedProvider2;
  }

  public static MembersInjector<ActionDetailSysActivity> create(
      Provider<ActionDetailPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider,
      Provider<IUnused> mUnusedProvider2) {
    return new ActionDetailSysActivity_MembersInjector(
        mPresenterProvider, mUnusedProvider, mUnusedProvider2);
  }

  @Override
  public void injectMembers(ActionDetailSysActivity instance) {
    // Each get() is called at injection time, so every injected activity receives whatever its
    // provider returns then.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    AppBaseActivity_MembersInjector.injectMUnused(instance, mUnusedProvider.get());
    AppBaseListActivity_MembersInjector.injectMUnused(instance, mUnusedProvider2.get());
  }
}

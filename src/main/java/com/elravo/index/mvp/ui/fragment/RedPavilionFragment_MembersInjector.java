/*
 * Injects the members a RedPavilionFragment needs: its presenter and two IUnused values. Each
 * injectMembers call takes one value from each provider and hands it to the static injector of the
 * class level that declares the field. The order is BaseFragment's presenter, then
 * AppBaseFragment's mUnused, then AppBaseListFragment's mUnused. Whether get returns a shared or a
 * new instance depends on how each provider is bound.
 */
package com.elravo.index.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.elravo.base.base.AppBaseFragment_MembersInjector;
import com.elravo.base.base.AppBaseListFragment_MembersInjector;
import com.elravo.base.utils.IUnused;
import com.elravo.index.mvp.presenter.RedPavilionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedPavilionFragment_MembersInjector implements MembersInjector<RedPavilionFragment> {
  private final Provider<RedPavilionPresenter> mPresenterProvider;

  private final Provider<IUnused> mUnusedProvider;

  private final Provider<IUnused> mUnusedProvider2;

  public RedPavilionFragment_MembersInjector(
      Provider<RedPavilionPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider,
      Provider<IUnused> mUnusedProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUnusedProvider = mUnusedProvider;
    this.mUnusedProvider2 = mUnusedProvider2;
  }

  /**
   * Factory that the DI component calls to get an injector for the three providers.
   */
  public static MembersInjector<RedPavilionFragment> create(
      Provider<RedPavilionPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider,
      Provider<IUnused> mUnusedProvider2) {
    return new RedPavilionFragment_MembersInjector(
        mPresenterProvider, mUnusedProvider, mUnusedProvider2);
  }

  @Override
  public void injectMembers(RedPavilionFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    AppBaseFragment_MembersInjector.injectMUnused(instance, mUnusedProvider.get());
    AppBaseListFragment_MembersInjector.injectMUnused(instance, mUnusedProvider2.get());
  }
}

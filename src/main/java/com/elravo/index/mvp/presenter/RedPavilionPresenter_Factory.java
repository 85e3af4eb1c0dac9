/*
 * Dependency-injection factory for RedPavilionPresenter. It holds a Provider for the model, the
 * view and each of four fields. get builds the presenter through its constructor, then assigns the
 * error handler, Application, image loader and app manager through
 * RedPavilionPresenter_MembersInjector. It returns a new presenter on each call.
 */
package com.elravo.index.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.index.mvp.contract.RedPavilionContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RedPavilionPresenter_Factory implements Factory<RedPavilionPresenter> {
  /**
   * The model and view providers feed the constructor; the remaining four feed field injection.
   */
  private final Provider<RedPavilionContract.Mode> modelProvider;

  private final Provider<RedPavilionContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public RedPavilionPresenter_Factory(
      Provider<RedPavilionContract.Mode> modelProvider,
      Provider<RedPavilionContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public RedPavilionPresenter get() {
    // Constructor injection comes first, so the four injected fields are still null while the
    // constructor and BaseListPresenter's constructor run.
    RedPavilionPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Each field provider is queried once per get call, in the same order as injectMembers uses.
    RedPavilionPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    RedPavilionPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    RedPavilionPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    RedPavilionPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static builder that forwards all six providers unchanged.
   */
  public static RedPavilionPresenter_Factory create(
      Provider<RedPavilionContract.Mode> modelProvider,
      Provider<RedPavilionContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new RedPavilionPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Creates a presenter with model and view only; the four fields stay unset until a members
   * injector fills them.
   */
  public static RedPavilionPresenter newInstance(
      RedPavilionContract.Mode model, RedPavilionContract.View rootView) {
    return new RedPavilionPresenter(model, rootView);
  }
}

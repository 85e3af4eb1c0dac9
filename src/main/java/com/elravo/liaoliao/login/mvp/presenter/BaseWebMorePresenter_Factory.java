/*
 * Creates BaseWebMorePresenter objects for Dagger from six providers. The model and view go to the
 * constructor. The error handler, Application, image loader and app manager are then set as fields
 * through the members injector's static helpers. All fields are filled inside get(), so the
 * returned presenter already has every injected member.
 */
package com.elravo.liaoliao.login.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.liaoliao.login.mvp.contract.BaseWebMoreContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Providers are kept rather than values, so each get() asks them again and may receive new or
 * shared objects depending on how they are bound.
 */
public final class BaseWebMorePresenter_Factory implements Factory<BaseWebMorePresenter> {
  private final Provider<BaseWebMoreContract.Model> modelProvider;

  private final Provider<BaseWebMoreContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaseWebMorePresenter_Factory(
      Provider<BaseWebMoreContract.Model> modelProvider,
      Provider<BaseWebMoreContract.View> rootViewProvider,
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

  /**
   * Each call builds a new presenter. For example, with a model M and view V it runs new
   * BaseWebMorePresenter(M, V), then sets the error handler, Application, image loader and app
   * manager in that order.
   */
  @Override
  public BaseWebMorePresenter get() {
    BaseWebMorePresenter instance =
        newInstance(modelProvider.get(), rootViewProvider.get());
    BaseWebMorePresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BaseWebMorePresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BaseWebMorePresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BaseWebMorePresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static BaseWebMorePresenter_Factory create(
      Provider<BaseWebMoreContract.Model> modelProvider,
      Provider<BaseWebMoreContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BaseWebMorePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static BaseWebMorePresenter newInstance(
      BaseWebMoreContract.Model model, BaseWebMoreContract.View rootView) {
    return new BaseWebMorePresenter(model, rootView);
  }
}

/*
 * Builds GraphicVideoDynamicPresenter instances for Dagger from six providers. get() pulls the
 * model and view to run the constructor through newInstance, then fills the four injected fields
 * through GraphicVideoDynamicPresenter_MembersInjector. Construction always comes before field
 * injection, so those fields are still null inside the presenter's constructor. Each get() call
 * builds a new presenter and asks every provider again.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.liaoliao.broadcast.mvp.contract.GraphicVideoDynamicContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GraphicVideoDynamicPresenter_Factory implements Factory<GraphicVideoDynamicPresenter> {
  private final Provider<GraphicVideoDynamicContract.Model> modelProvider;

  private final Provider<GraphicVideoDynamicContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public GraphicVideoDynamicPresenter_Factory(
      Provider<GraphicVideoDynamicContract.Model> modelProvider,
      Provider<GraphicVideoDynamicContract.View> rootViewProvider,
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
  public GraphicVideoDynamicPresenter get() {
    GraphicVideoDynamicPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    GraphicVideoDynamicPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    GraphicVideoDynamicPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    GraphicVideoDynamicPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    GraphicVideoDynamicPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * create only stores the providers; nothing is resolved until get() is called.
   */
  public static GraphicVideoDynamicPresenter_Factory create(
      Provider<GraphicVideoDynamicContract.Model> modelProvider,
      Provider<GraphicVideoDynamicContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new GraphicVideoDynamicPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * newInstance runs only the constructor, so a presenter made this way has none of its four
   * injected fields set.
   */
  public static GraphicVideoDynamicPresenter newInstance(
      GraphicVideoDynamicContract.Model model, GraphicVideoDynamicContract.View rootView) {
    return new GraphicVideoDynamicPresenter(model, rootView);
  }
}

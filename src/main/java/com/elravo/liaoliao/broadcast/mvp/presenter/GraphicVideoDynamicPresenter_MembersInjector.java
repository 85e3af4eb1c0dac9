/*
 * Fills the four injected fields of a GraphicVideoDynamicPresenter from Dagger providers. The
 * constructor or create stores one provider per field. injectMembers then calls get() on each
 * provider in a fixed order (error handler, application, image loader, app manager) and hands each
 * value to a static setter that assigns the field directly. The static setters can also be called
 * on their own to set a single field on an existing presenter.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GraphicVideoDynamicPresenter_MembersInjector implements MembersInjector<GraphicVideoDynamicPresenter> {

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<ImageLoader> mImageLoaderProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public GraphicVideoDynamicPresenter_MembersInjector(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.mErrorHandlerProvider = errorHandlerProvider;
        this.mApplicationProvider = applicationProvider;
        this.mImageLoaderProvider = imageLoaderProvider;
        this.mAppManagerProvider = appManagerProvider;
    }

    public static MembersInjector<GraphicVideoDynamicPresenter> create(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new GraphicVideoDynamicPresenter_MembersInjector(
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }

    /**
     * Each call asks every provider again, so whether two presenters share an instance depends on
     * the provider's binding and scope, not on this class.
     */
    @Override
    public void injectMembers(GraphicVideoDynamicPresenter instance) {
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMImageLoader(instance, mImageLoaderProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
    }

    /**
     * Assigns the field without any check, so a null value is stored as is; the field must be
     * reachable from this package for the assignment to compile.
     */
    public static void injectMErrorHandler(GraphicVideoDynamicPresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectMApplication(GraphicVideoDynamicPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    public static void injectMImageLoader(GraphicVideoDynamicPresenter instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMAppManager(GraphicVideoDynamicPresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }
}

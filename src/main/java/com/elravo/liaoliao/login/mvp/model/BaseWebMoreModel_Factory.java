/*
 * Builds BaseWebMoreModel objects for Dagger. get() calls the constructor with the repository
 * manager, then fills the two injected fields through the members injector, so each instance is
 * complete before it is returned.
 */
package com.elravo.liaoliao.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseWebMoreModel_Factory implements Factory<BaseWebMoreModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaseWebMoreModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Each call creates a new model. The constructor runs first because field injection needs an
   * existing object, and Gson is set before Application.
   */
  @Override
  public BaseWebMoreModel get() {
    BaseWebMoreModel instance = newInstance(repositoryManagerProvider.get());
    BaseWebMoreModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseWebMoreModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaseWebMoreModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BaseWebMoreModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Direct constructor call, kept separate so get() and other callers share one creation path.
   */
  public static BaseWebMoreModel newInstance(IRepositoryManager repositoryManager) {
    return new BaseWebMoreModel(repositoryManager);
  }
}

/*
 * Dependency-injection factory for RedPavilionModel. It holds one Provider per dependency, builds
 * the model through its constructor with the repository manager, then fills the Gson and
 * Application fields through RedPavilionModel_MembersInjector. Each get call yields a new
 * instance.
 */
package com.elravo.index.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedPavilionModel_Factory implements Factory<RedPavilionModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Stores the three providers; none is queried until get is called.
   */
  public RedPavilionModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RedPavilionModel get() {
    // The constructor runs first and the two fields are set afterwards, matching the order in
    // which RedPavilionModel receives constructor and field injection.
    RedPavilionModel instance = newInstance(repositoryManagerProvider.get());
    RedPavilionModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RedPavilionModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point for building the factory; it only forwards the three providers to the
   * constructor.
   */
  public static RedPavilionModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RedPavilionModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  
  /**
   * Builds a model with the constructor argument only; callers using this directly must set mGson
   * and mApplication themselves, for example through the members injector.
   */
  public static RedPavilionModel newInstance(IRepositoryManager repositoryManager) {
    return new RedPavilionModel(repositoryManager);
  }
}

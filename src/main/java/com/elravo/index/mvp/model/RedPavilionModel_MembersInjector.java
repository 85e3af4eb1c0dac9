/*
 * Sets the injected fields of an existing RedPavilionModel. injectMembers pulls one value from
 * each Provider and assigns it, and the static inject methods let RedPavilionModel_Factory assign
 * values it has already obtained.
 */
package com.elravo.index.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedPavilionModel_MembersInjector
    implements MembersInjector<RedPavilionModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RedPavilionModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RedPavilionModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RedPavilionModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Asks each provider for a value on every call, so a non-singleton provider hands a fresh object
   * to each instance.
   */
  @Override
  public void injectMembers(RedPavilionModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly, which only works because this class shares the
   * model's package.
   */
  public static void injectMGson(RedPavilionModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(RedPavilionModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}

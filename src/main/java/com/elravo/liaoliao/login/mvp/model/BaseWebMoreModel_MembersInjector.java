/*
 * Sets the field-injected members of an existing BaseWebMoreModel. injectMembers sets them all at
 * once, while the static helpers set one at a time and are also used by the factory.
 */
package com.elravo.liaoliao.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebMoreModel_MembersInjector implements MembersInjector<BaseWebMoreModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaseWebMoreModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaseWebMoreModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BaseWebMoreModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Pulls a value from each provider per call, Gson first and Application second.
   */
  @Override
  public void injectMembers(BaseWebMoreModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class shares the model's package.
   */
  public static void injectMGson(BaseWebMoreModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BaseWebMoreModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}

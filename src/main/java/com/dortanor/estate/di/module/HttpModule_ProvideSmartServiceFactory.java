/*
 * Turns a Retrofit instance into the SmartApis service: get requests a Retrofit from
 * retrofitProvider and passes it to HttpModule.provideSmartService, throwing a
 * NullPointerException if the module returns null.
 */
package com.dortanor.estate.di.module;

import retrofit2.Retrofit;

import com.dortanor.estate.model.http.api.SmartApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpModule_ProvideSmartServiceFactory implements Factory<SmartApis> {
  private final HttpModule module;

  /**
   * Queried on each get, so unless this Provider is scoped, every SmartApis request triggers its
   * own Retrofit resolution.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideSmartServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SmartApis get() {
    return proxyProvideSmartService(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideSmartServiceFactory create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideSmartServiceFactory(module, retrofitProvider);
  }

  public static SmartApis proxyProvideSmartService(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSmartService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

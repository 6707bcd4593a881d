/*
 * Builds the RetrofitHelper binding from AppModule: each get first obtains a SmartApis from the
 * supplied Provider, then passes it to provideRetrofitHelper and rejects a null result with a
 * NullPointerException.
 */
package com.dortanor.estate.di.module;

import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.api.SmartApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  /**
   * Resolved on each get rather than at construction, so no SmartApis is requested until a
   * RetrofitHelper is.
   */
  private final Provider<SmartApis> apisProvider;

  public AppModule_ProvideRetrofitHelperFactory(AppModule module,
      Provider<SmartApis> apisProvider) {
    this.module = module;
    this.apisProvider = apisProvider;
  }

  @Override
  public RetrofitHelper get() {
    return proxyProvideRetrofitHelper(module, apisProvider.get());
  }

  public static AppModule_ProvideRetrofitHelperFactory create(AppModule module,
      Provider<SmartApis> apisProvider) {
    return new AppModule_ProvideRetrofitHelperFactory(module, apisProvider);
  }

  public static RetrofitHelper proxyProvideRetrofitHelper(AppModule instance, SmartApis apis) {
    return Preconditions.checkNotNull(instance.provideRetrofitHelper(apis), "Cannot return null from a non-@Nullable @Provides method");
  }
}

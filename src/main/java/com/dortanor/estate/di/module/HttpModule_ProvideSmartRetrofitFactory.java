/*
 * Assembles the Retrofit binding from two upstream providers: get first takes a Retrofit.Builder,
 * then an OkHttpClient, and passes both to HttpModule.provideSmartRetrofit. A null Retrofit from
 * the module causes a NullPointerException instead of being handed to dependents.
 */
package com.dortanor.estate.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideSmartRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideSmartRetrofitFactory(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the builder is obtained before the client; both
    // providers are queried on every call.
    return proxyProvideSmartRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideSmartRetrofitFactory create(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideSmartRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit proxyProvideSmartRetrofit(HttpModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideSmartRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}

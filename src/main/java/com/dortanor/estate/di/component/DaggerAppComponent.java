/*
 * Implements AppComponent as a chain of providers. The OkHttp builder feeds the client, the client
 * and the Retrofit builder feed the Retrofit instance, that instance yields the SmartApis service,
 * and AppModule turns the service into RetrofitHelper. Every provider is wrapped in DoubleCheck,
 * so each object is created once on its first get and then shared. Instances come from Builder,
 * where AppModule is required and HttpModule falls back to a new instance.
 */
package com.dortanor.estate.di.component;

import retrofit2.Retrofit;

import com.dortanor.estate.di.module.AppModule;
import com.dortanor.estate.di.module.AppModule_ProvideRetrofitHelperFactory;
import com.dortanor.estate.di.module.HttpModule;
import com.dortanor.estate.di.module.HttpModule_ProvideClientFactory;
import com.dortanor.estate.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.dortanor.estate.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.dortanor.estate.di.module.HttpModule_ProvideSmartRetrofitFactory;
import com.dortanor.estate.di.module.HttpModule_ProvideSmartServiceFactory;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.api.SmartApis;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideSmartRetrofitProvider;

  private Provider<SmartApis> provideSmartServiceProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is set up after the providers it takes as inputs, because each factory keeps the
   * references passed to it. No object is built here; building starts with the first
   * retrofitHelper call.
   */
  private void initialize(final Builder builder) {
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
    this.provideClientProvider = DoubleCheck.provider(HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));
    this.provideSmartRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideSmartRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideSmartServiceProvider = DoubleCheck.provider(HttpModule_ProvideSmartServiceFactory.create(builder.httpModule, provideSmartRetrofitProvider));
    this.provideRetrofitHelperProvider = DoubleCheck.provider(AppModule_ProvideRetrofitHelperFactory.create(builder.appModule, provideSmartServiceProvider));
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * A missing HttpModule is replaced by new HttpModule(), but AppModule has no default and
     * throws IllegalStateException, so appModule(...) must be called before build.
     */
    public AppComponent build() {
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument fails here through Preconditions.checkNotNull, not later in build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}

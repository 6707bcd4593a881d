/*
 * Dagger module for a single network stack. One OkHttpClient gets timeouts and is passed through
 * ServerRedirect.apply before it is built. That client backs the Retrofit marked @SmartUrl, which
 * targets SmartApis.HOST, maps JSON with Gson and returns RxJava 2 types. This Retrofit then
 * creates the SmartApis service.
 */
package com.dortanor.estate.di.module;

import com.dortanor.estate.di.qualifier.SmartUrl;
import com.dortanor.estate.model.http.api.SmartApis;
import com.ralletor.data.ServerRedirect;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * The app's server setting (ServerRedirect) sends every request, absolute URLs included, to
     * the configured server.
     */
    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // Connecting may take 15 s, and each read or write 20 s. retryOnConnectionFailure lets
        // OkHttp retry a failed connection attempt.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return ServerRedirect.apply(builder).build();
    }

    @Singleton
    @Provides
    @SmartUrl
    Retrofit provideSmartRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return builder.baseUrl(SmartApis.HOST)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Singleton
    @Provides
    SmartApis provideSmartService(@SmartUrl Retrofit retrofit) {
        // Retrofit builds the SmartApis implementation from the interface's annotations; as a
        // singleton, it is created once per app component.
        return retrofit.create(SmartApis.class);
    }
}

/*
 * Dagger factory for RetrofitHelper. It keeps a Provider of SmartApis, and each get call asks that
 * provider for a service and builds a fresh RetrofitHelper with it. Any single-instance behavior
 * must therefore come from component scoping.
 */
package com.dortanor.estate.model.http;

import com.dortanor.estate.model.http.api.SmartApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
    private final Provider<SmartApis> apiServiceProvider;

    public RetrofitHelper_Factory(Provider<SmartApis> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public RetrofitHelper get() {
        return new RetrofitHelper(apiServiceProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static RetrofitHelper_Factory create(Provider<SmartApis> apiServiceProvider) {
        return new RetrofitHelper_Factory(apiServiceProvider);
    }

}

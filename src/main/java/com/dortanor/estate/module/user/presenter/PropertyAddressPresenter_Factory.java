/*
 * Provides PropertyAddressPresenter instances for dependency injection through a Provider of
 * RetrofitHelper.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyAddressPresenter_Factory implements Factory<PropertyAddressPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PropertyAddressPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PropertyAddressPresenter get() {
        return new PropertyAddressPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static helper that creates a factory for the given provider.
     */
    public static PropertyAddressPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new PropertyAddressPresenter_Factory(retrofitHelperProvider);
    }
}

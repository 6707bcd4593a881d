/*
 * Hands PropertyManagementPresenter objects to dependency injection, built from a Provider of
 * RetrofitHelper.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyManagementPresenter_Factory implements Factory<PropertyManagementPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PropertyManagementPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PropertyManagementPresenter get() {
        return new PropertyManagementPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static creator returning a new factory around the provider.
     */
    public static PropertyManagementPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new PropertyManagementPresenter_Factory(retrofitHelperProvider);
    }
}

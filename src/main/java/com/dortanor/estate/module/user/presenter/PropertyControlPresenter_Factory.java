/*
 * Factory used by dependency injection to make PropertyControlPresenter objects from a Provider of
 * RetrofitHelper.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyControlPresenter_Factory implements Factory<PropertyControlPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PropertyControlPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PropertyControlPresenter get() {
        return new PropertyControlPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static creator that wraps the provider in a new factory.
     */
    public static PropertyControlPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new PropertyControlPresenter_Factory(retrofitHelperProvider);
    }
}

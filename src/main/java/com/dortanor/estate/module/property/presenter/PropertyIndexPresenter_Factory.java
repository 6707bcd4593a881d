/*
 * Supplies PropertyIndexPresenter instances for Dagger. get builds a new presenter on every call
 * with the RetrofitHelper the provider returns at that moment, and create is the static way to
 * wrap a provider.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyIndexPresenter_Factory implements Factory<PropertyIndexPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PropertyIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }


    @Override
    public PropertyIndexPresenter get() {
        return new PropertyIndexPresenter(retrofitHelperProvider.get());
    }

    public static PropertyIndexPresenter_Factory create(Provider<RetrofitHelper> provider) {
        return new PropertyIndexPresenter_Factory(provider);
    }
}

/*
 * Supplies ServiceCenterDetailPresenter instances for Dagger. get builds a new presenter per call
 * from the provider's current RetrofitHelper, and the static create wraps a given provider in this
 * factory.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCenterDetailPresenter_Factory implements Factory<ServiceCenterDetailPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public ServiceCenterDetailPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public ServiceCenterDetailPresenter get() {
        return new ServiceCenterDetailPresenter(retrofitHelperProvider.get());
    }

    public static ServiceCenterDetailPresenter_Factory create(Provider<RetrofitHelper> provider) {
        return new ServiceCenterDetailPresenter_Factory(provider);
    }
}

/*
 * Supplies ServiceCenterAddPresenter instances for Dagger. get creates a fresh presenter each
 * call, and that presenter subscribes to the RxBus in its constructor; create wraps a
 * RetrofitHelper provider.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCenterAddPresenter_Factory implements Factory<ServiceCenterAddPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public ServiceCenterAddPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }


    @Override
    public ServiceCenterAddPresenter get() {
        return new ServiceCenterAddPresenter(retrofitHelperProvider.get());
    }

    public static ServiceCenterAddPresenter_Factory create(Provider<RetrofitHelper> provider) {
        return new ServiceCenterAddPresenter_Factory(provider);
    }
}

/*
 * Dagger factory for CityIndexPresenter. Each get call builds a new presenter and reads the
 * RetrofitHelper from the stored provider at that moment, not when the factory is created.
 */
package com.dortanor.estate.module.common.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityIndexPresenter_Factory implements Factory<CityIndexPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public CityIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public CityIndexPresenter get() {
        return new CityIndexPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static CityIndexPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new CityIndexPresenter_Factory(retrofitHelperProvider);
    }
}

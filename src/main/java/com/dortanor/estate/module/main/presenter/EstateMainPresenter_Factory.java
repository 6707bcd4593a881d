package com.dortanor.estate.module.main.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EstateMainPresenter on every get(). The RetrofitHelper comes from the provider at
 * that call.
 */
public final class EstateMainPresenter_Factory implements Factory<EstateMainPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public EstateMainPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public EstateMainPresenter get() {
        return new EstateMainPresenter(retrofitHelperProvider.get());
    }

    public static EstateMainPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new EstateMainPresenter_Factory(retrofitHelperProvider);
    }
}

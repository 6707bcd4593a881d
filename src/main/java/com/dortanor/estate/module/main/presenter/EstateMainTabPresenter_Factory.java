package com.dortanor.estate.module.main.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EstateMainTabPresenter on every get(). Each instance also opens its own
 * refresh-event subscription in its constructor.
 */
public final class EstateMainTabPresenter_Factory implements Factory<EstateMainTabPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public EstateMainTabPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public EstateMainTabPresenter get() {
        return new EstateMainTabPresenter(retrofitHelperProvider.get());
    }

    public static EstateMainTabPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new EstateMainTabPresenter_Factory(retrofitHelperProvider);
    }
}

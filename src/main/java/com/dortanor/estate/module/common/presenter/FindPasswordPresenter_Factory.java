/*
 * Dagger factory for FindPasswordPresenter. Each get call builds a new presenter with the
 * RetrofitHelper that the stored provider returns at that moment.
 */
package com.dortanor.estate.module.common.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindPasswordPresenter_Factory implements Factory<FindPasswordPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public FindPasswordPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public FindPasswordPresenter get() {
        return new FindPasswordPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static FindPasswordPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new FindPasswordPresenter_Factory(retrofitHelperProvider);
    }
}

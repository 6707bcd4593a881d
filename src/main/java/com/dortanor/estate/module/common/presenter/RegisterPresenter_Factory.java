/*
 * Dagger factory for RegisterPresenter. Each get call builds a new presenter with the
 * RetrofitHelper that the stored provider returns at that moment.
 */
package com.dortanor.estate.module.common.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public RegisterPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public RegisterPresenter get() {
        return new RegisterPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static RegisterPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new RegisterPresenter_Factory(retrofitHelperProvider);
    }
}

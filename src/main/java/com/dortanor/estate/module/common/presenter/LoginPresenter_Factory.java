/*
 * Dagger factory for LoginPresenter. Each get call builds a new presenter with the RetrofitHelper
 * that the stored provider returns at that moment.
 */
package com.dortanor.estate.module.common.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public LoginPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public LoginPresenter get() {
        return new LoginPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static LoginPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new LoginPresenter_Factory(retrofitHelperProvider);
    }
}

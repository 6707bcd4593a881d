/*
 * Factory for UserCenterIndexPresenter used by dependency injection, backed by a Provider of
 * RetrofitHelper.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterIndexPresenter_Factory implements Factory<UserCenterIndexPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public UserCenterIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public UserCenterIndexPresenter get() {
        return new UserCenterIndexPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static method that wraps the given provider in a new factory.
     */
    public static UserCenterIndexPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new UserCenterIndexPresenter_Factory(retrofitHelperProvider);
    }
}

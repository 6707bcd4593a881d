/*
 * Supplies FamilyMemberControlPresenter instances for dependency injection from a Provider of
 * RetrofitHelper.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyMemberControlPresenter_Factory implements Factory<FamilyMemberControlPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public FamilyMemberControlPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public FamilyMemberControlPresenter get() {
        return new FamilyMemberControlPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static shortcut that wraps the given provider in a new factory.
     */
    public static FamilyMemberControlPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new FamilyMemberControlPresenter_Factory(retrofitHelperProvider);
    }
}

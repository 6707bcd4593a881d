/*
 * Creates FamilyMemberManagementPresenter objects on request, holding only the Provider of
 * RetrofitHelper it was given.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyMemberManagementPresenter_Factory implements Factory<FamilyMemberManagementPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public FamilyMemberManagementPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public FamilyMemberManagementPresenter get() {
        return new FamilyMemberManagementPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static entry point that returns a new factory around the provider.
     */
    public static FamilyMemberManagementPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new FamilyMemberManagementPresenter_Factory(retrofitHelperProvider);
    }
}

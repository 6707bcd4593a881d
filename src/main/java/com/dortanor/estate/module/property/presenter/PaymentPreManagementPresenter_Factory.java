package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PaymentPreManagementPresenter. Each get() takes a RetrofitHelper from the
 * provider and constructs a new presenter, so paging state is never shared between instances.
 */
public final class PaymentPreManagementPresenter_Factory implements Factory<PaymentPreManagementPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PaymentPreManagementPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PaymentPreManagementPresenter get() {
        return new PaymentPreManagementPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static shortcut equivalent to calling the constructor.
     */
    public static PaymentPreManagementPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new PaymentPreManagementPresenter_Factory(retrofitHelperProvider);
    }

}

package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PaymentPrePresenter. Each get() builds a new presenter from the provider's
 * RetrofitHelper, and each one registers its own bus listener.
 */
public final class PaymentPrePresenter_Factory implements Factory<PaymentPrePresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PaymentPrePresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PaymentPrePresenter get() {
        return new PaymentPrePresenter(retrofitHelperProvider.get());
    }

    /**
     * Static shortcut equivalent to calling the constructor.
     */
    public static PaymentPrePresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new PaymentPrePresenter_Factory(retrofitHelperProvider);
    }

}

package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PaymentPayPresenter. Each get() builds a new presenter from the provider's
 * RetrofitHelper, which also registers that presenter's bus listener.
 */
public final class PaymentPayPresenter_Factory implements Factory<PaymentPayPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PaymentPayPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PaymentPayPresenter get() {
        return new PaymentPayPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static shortcut equivalent to calling the constructor.
     */
    public static PaymentPayPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new PaymentPayPresenter_Factory(retrofitHelperProvider);
    }

}

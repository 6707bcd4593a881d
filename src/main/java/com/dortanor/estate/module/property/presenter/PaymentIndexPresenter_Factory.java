package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PaymentIndexPresenter. Each get() pulls a RetrofitHelper from the provider
 * and builds a new presenter, whose constructor also registers its bus listener.
 */
public final class PaymentIndexPresenter_Factory implements Factory<PaymentIndexPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PaymentIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PaymentIndexPresenter get() {
        return new PaymentIndexPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static shortcut equivalent to calling the constructor.
     */
    public static PaymentIndexPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new PaymentIndexPresenter_Factory(retrofitHelperProvider);
    }

}

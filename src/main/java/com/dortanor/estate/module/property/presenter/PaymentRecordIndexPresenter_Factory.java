package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PaymentRecordIndexPresenter. Each get() pulls a RetrofitHelper from the
 * provider and constructs a fresh presenter.
 */
public final class PaymentRecordIndexPresenter_Factory implements Factory<PaymentRecordIndexPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PaymentRecordIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PaymentRecordIndexPresenter get() {
        // No caching here, so any scoping of the presenter depends on how the component uses this
        // factory.
        return new PaymentRecordIndexPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static shortcut equivalent to calling the constructor.
     */
    public static PaymentRecordIndexPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new PaymentRecordIndexPresenter_Factory(retrofitHelperProvider);
    }

}

package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a PaymentRecordDetailPresenter on each get(), taking its
 * RetrofitHelper from the provider.
 */
public final class PaymentRecordDetailPresenter_Factory implements Factory<PaymentRecordDetailPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public PaymentRecordDetailPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public PaymentRecordDetailPresenter get() {
        // A new instance on every call, so each presenter reads the stored user id at its own
        // construction time.
        return new PaymentRecordDetailPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static shortcut equivalent to calling the constructor.
     */
    public static PaymentRecordDetailPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new PaymentRecordDetailPresenter_Factory(retrofitHelperProvider);
    }

}

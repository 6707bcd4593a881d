/*
 * Dagger factory that builds an EstateNoticeDetailPresenter when asked, taking its RetrofitHelper
 * from the injected provider.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EstateNoticeDetailPresenter_Factory implements Factory<EstateNoticeDetailPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public EstateNoticeDetailPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public EstateNoticeDetailPresenter get() {
        // Each call asks the provider again and constructs a new presenter; this factory caches
        // nothing.
        return new EstateNoticeDetailPresenter(retrofitHelperProvider.get());
    }

    /**
     * Static shortcut equivalent to calling the constructor.
     */
    public static EstateNoticeDetailPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new EstateNoticeDetailPresenter_Factory(retrofitHelperProvider);
    }

}

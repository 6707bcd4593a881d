/*
 * Supplies an EstatePaymentIndexActivity with its presenter. On each call, injectMembers takes one
 * PaymentIndexPresenter from the provider and stores it through
 * BaseActivity_MembersInjector.injectMPresenter. That is the mPresenter the activity later uses
 * for getData. The constructor and create only keep the provider.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.PaymentIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstatePaymentIndexActivity_MembersInjector implements MembersInjector<EstatePaymentIndexActivity> {

    private final Provider<PaymentIndexPresenter> presenterProvider;

    public EstatePaymentIndexActivity_MembersInjector(Provider<PaymentIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EstatePaymentIndexActivity> create(Provider<PaymentIndexPresenter> presenterProvider) {
        return new EstatePaymentIndexActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EstatePaymentIndexActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}

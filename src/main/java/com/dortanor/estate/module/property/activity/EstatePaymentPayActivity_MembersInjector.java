/*
 * Supplies EstatePaymentPayActivity with its presenter: create wraps a presenter Provider, and
 * injectMembers draws one instance from it and sets it through the base activity's injector.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.PaymentPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstatePaymentPayActivity_MembersInjector implements MembersInjector<EstatePaymentPayActivity> {
  private final Provider<PaymentPayPresenter> presenterProvider;

  public EstatePaymentPayActivity_MembersInjector(Provider<PaymentPayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EstatePaymentPayActivity> create(
      Provider<PaymentPayPresenter> presenterProvider) {
    return new EstatePaymentPayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EstatePaymentPayActivity instance) {
    // get() is called on each injection, so each activity receives whatever the provider returns
    // at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

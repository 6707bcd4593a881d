/*
 * Supplies EstatePaymentPreActivity with its presenter by taking one instance from the wrapped
 * Provider in injectMembers and setting it through the base activity's injector; create is a
 * factory for the same object.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.PaymentPrePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstatePaymentPreActivity_MembersInjector implements MembersInjector<EstatePaymentPreActivity> {
  private final Provider<PaymentPrePresenter> presenterProvider;

  public EstatePaymentPreActivity_MembersInjector(
      Provider<PaymentPrePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EstatePaymentPreActivity> create(
      Provider<PaymentPrePresenter> presenterProvider) {
    return new EstatePaymentPreActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EstatePaymentPreActivity instance) {
    // Draws from the provider on every call, not once at construction.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

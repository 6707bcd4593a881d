/*
 * Supplies EstatePaymentPreManagementActivity with its presenter: the constructor or create stores
 * a Provider, and injectMembers takes one presenter from it and sets it on the activity through
 * the base activity's injector.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.PaymentPreManagementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstatePaymentPreManagementActivity_MembersInjector implements MembersInjector<EstatePaymentPreManagementActivity> {
  private final Provider<PaymentPreManagementPresenter> presenterProvider;

  public EstatePaymentPreManagementActivity_MembersInjector(
      Provider<PaymentPreManagementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EstatePaymentPreManagementActivity> create(
      Provider<PaymentPreManagementPresenter> presenterProvider) {
    return new EstatePaymentPreManagementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EstatePaymentPreManagementActivity instance) {
    // get() is called on each injection, so the activity holds whatever instance the provider
    // supplies at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

/*
 * Dagger member injector for the record list screen: each time injectMembers runs, it takes a
 * presenter from its provider and stores it in the presenter field that BaseActivity declares.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.PaymentRecordIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstatePaymentRecordActivity_MembersInjector
    implements MembersInjector<EstatePaymentRecordActivity> {
  private final Provider<PaymentRecordIndexPresenter> presenterProvider;

  public EstatePaymentRecordActivity_MembersInjector(
      Provider<PaymentRecordIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EstatePaymentRecordActivity> create(
      Provider<PaymentRecordIndexPresenter> presenterProvider) {
    return new EstatePaymentRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EstatePaymentRecordActivity instance) {
    // Hands the presenter to the base class setter, so mPresenter is set once
    // getActivityComponent().inject(this) has run.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

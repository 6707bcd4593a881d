/*
 * Dagger member injector for the detail screen: injectMembers takes a presenter from the provider
 * and passes it to BaseActivity's injector, which stores it as mPresenter for this screen's
 * getData and callbacks.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.PaymentRecordDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstatePaymentRecordDetailActivity_MembersInjector
    implements MembersInjector<EstatePaymentRecordDetailActivity> {
  private final Provider<PaymentRecordDetailPresenter> presenterProvider;

  public EstatePaymentRecordDetailActivity_MembersInjector(
      Provider<PaymentRecordDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EstatePaymentRecordDetailActivity> create(
      Provider<PaymentRecordDetailPresenter> presenterProvider) {
    return new EstatePaymentRecordDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EstatePaymentRecordDetailActivity instance) {
    // Runs when the activity calls getActivityComponent().inject(this) from initInject.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

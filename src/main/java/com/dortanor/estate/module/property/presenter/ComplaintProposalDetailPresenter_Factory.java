/*
 * Builds ComplaintProposalDetailPresenter instances from a stored RetrofitHelper provider. create
 * wraps the provider, and each get asks it for a helper and constructs a fresh presenter. That
 * constructor reads the user id and opens the payment-event subscription.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplaintProposalDetailPresenter_Factory implements Factory<ComplaintProposalDetailPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ComplaintProposalDetailPresenter_Factory(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static ComplaintProposalDetailPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ComplaintProposalDetailPresenter_Factory(retrofitHelperProvider);
  }

  @Override
  public ComplaintProposalDetailPresenter get() {
    // No presenter is cached here, so two get calls give two presenters with separate
    // subscriptions.
    return new ComplaintProposalDetailPresenter(retrofitHelperProvider.get());
  }
}

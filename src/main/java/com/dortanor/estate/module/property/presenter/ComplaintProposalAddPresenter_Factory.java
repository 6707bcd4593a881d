/*
 * Builds ComplaintProposalAddPresenter instances for the dependency graph. create stores the
 * RetrofitHelper provider. Each get fetches a helper and constructs a new presenter, which at once
 * reads the user id and subscribes to payment events.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplaintProposalAddPresenter_Factory implements Factory<ComplaintProposalAddPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ComplaintProposalAddPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static ComplaintProposalAddPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ComplaintProposalAddPresenter_Factory(retrofitHelperProvider);
  }

  @Override
  public ComplaintProposalAddPresenter get() {
    // Every call returns a new presenter; the factory keeps no instance.
    return new ComplaintProposalAddPresenter(retrofitHelperProvider.get());
  }
}

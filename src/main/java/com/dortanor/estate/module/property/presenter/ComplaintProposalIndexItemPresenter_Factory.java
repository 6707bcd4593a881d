/*
 * Builds ComplaintProposalIndexItemPresenter instances from a RetrofitHelper provider. create
 * stores the provider, and each get constructs a new presenter with a helper taken from it. Each
 * such presenter starts with page 0 and opens its three list-refresh subscriptions.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplaintProposalIndexItemPresenter_Factory implements Factory<ComplaintProposalIndexItemPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ComplaintProposalIndexItemPresenter_Factory(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static ComplaintProposalIndexItemPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ComplaintProposalIndexItemPresenter_Factory(retrofitHelperProvider);
  }

  @Override
  public ComplaintProposalIndexItemPresenter get() {
    // A fresh presenter per call means each list tab gets its own page, filter and generation
    // state.
    return new ComplaintProposalIndexItemPresenter(retrofitHelperProvider.get());
  }
}

/*
 * Builds ComplaintProposalIndexPresenter instances. create keeps the RetrofitHelper provider, and
 * each get takes a helper from it and constructs a new presenter. That presenter reads the user id
 * and subscribes to PAY_SUCCESS events.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplaintProposalIndexPresenter_Factory implements Factory<ComplaintProposalIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ComplaintProposalIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static ComplaintProposalIndexPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ComplaintProposalIndexPresenter_Factory(retrofitHelperProvider);
  }

  @Override
  public ComplaintProposalIndexPresenter get() {
    // Nothing is cached here, so every call creates another presenter.
    return new ComplaintProposalIndexPresenter(retrofitHelperProvider.get());
  }
}

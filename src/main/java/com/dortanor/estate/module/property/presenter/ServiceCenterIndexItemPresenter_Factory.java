/*
 * Supplies ServiceCenterIndexItemPresenter instances for dependency injection: it keeps the
 * RetrofitHelper provider passed in at construction and, on each get(), asks that provider for a
 * helper and passes it to the presenter's constructor; create() is a static shortcut for the
 * constructor.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCenterIndexItemPresenter_Factory implements Factory<ServiceCenterIndexItemPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ServiceCenterIndexItemPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ServiceCenterIndexItemPresenter get() {
    return new ServiceCenterIndexItemPresenter(retrofitHelperProvider.get());
  }

  public static ServiceCenterIndexItemPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ServiceCenterIndexItemPresenter_Factory(retrofitHelperProvider);
  }
}

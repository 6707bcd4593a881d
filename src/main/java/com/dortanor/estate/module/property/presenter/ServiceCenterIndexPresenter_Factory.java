/*
 * Supplies ServiceCenterIndexPresenter instances for dependency injection. Each get() pulls a
 * RetrofitHelper from the stored provider and constructs a presenter with it, so every call runs
 * that constructor, which also reads the saved user id and subscribes to refresh events.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCenterIndexPresenter_Factory
  implements Factory<ServiceCenterIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ServiceCenterIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ServiceCenterIndexPresenter get() {
    return new ServiceCenterIndexPresenter(retrofitHelperProvider.get());
  }

  public static ServiceCenterIndexPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ServiceCenterIndexPresenter_Factory(retrofitHelperProvider);
  }
}

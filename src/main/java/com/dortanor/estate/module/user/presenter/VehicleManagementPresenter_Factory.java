/*
 * Dagger factory that constructs a new VehicleManagementPresenter on every get call, taking the
 * RetrofitHelper from the provider each time.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleManagementPresenter_Factory implements Factory<VehicleManagementPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VehicleManagementPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VehicleManagementPresenter get() {
    // Constructing a presenter here also subscribes it to refresh events, so each get adds a new
    // bus listener.
    return new VehicleManagementPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static VehicleManagementPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new VehicleManagementPresenter_Factory(retrofitHelperProvider);
  }
}

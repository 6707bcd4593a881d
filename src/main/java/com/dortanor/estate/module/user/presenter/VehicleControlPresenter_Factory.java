/*
 * Dagger factory that constructs a new VehicleControlPresenter on every get call, taking the
 * RetrofitHelper from the provider each time.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleControlPresenter_Factory implements Factory<VehicleControlPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VehicleControlPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VehicleControlPresenter get() {
    // Each call yields a separate presenter with its own subscriptions.
    return new VehicleControlPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static VehicleControlPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new VehicleControlPresenter_Factory(retrofitHelperProvider);
  }
}

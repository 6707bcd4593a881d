/*
 * Dagger factory that constructs a new UserPropertyPresenter on every get call, taking the
 * RetrofitHelper from the provider each time.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPropertyPresenter_Factory implements Factory<UserPropertyPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserPropertyPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserPropertyPresenter get() {
    // A presenter constructed here reads the stored user id at this moment, so the time get is
    // called decides which id it uses.
    return new UserPropertyPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static UserPropertyPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserPropertyPresenter_Factory(retrofitHelperProvider);
  }
}

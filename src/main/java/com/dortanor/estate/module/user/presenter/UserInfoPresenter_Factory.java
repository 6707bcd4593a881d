/*
 * Dagger factory that builds a new UserInfoPresenter each time get is called, taking the
 * RetrofitHelper from the provider at that moment.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserInfoPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // Nothing is cached here, so every call returns a separate presenter instance.
    return new UserInfoPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static UserInfoPresenter_Factory create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserInfoPresenter_Factory(retrofitHelperProvider);
  }
}

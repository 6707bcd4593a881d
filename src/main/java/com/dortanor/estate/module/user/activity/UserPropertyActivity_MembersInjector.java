/*
 * Dagger members injector for UserPropertyActivity. It keeps a presenter provider and, on each
 * injectMembers call, passes one presenter from it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dortanor.estate.module.user.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.user.presenter.UserPropertyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPropertyActivity_MembersInjector implements MembersInjector<UserPropertyActivity> {
  private final Provider<UserPropertyPresenter> presenterProvider;

  public UserPropertyActivity_MembersInjector(Provider<UserPropertyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserPropertyActivity> create(Provider<UserPropertyPresenter> presenterProvider) {
    return new UserPropertyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserPropertyActivity instance) {
    // get() runs per injection, so the provider's scope decides whether instances share a
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

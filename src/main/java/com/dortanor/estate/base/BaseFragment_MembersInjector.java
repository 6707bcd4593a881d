/*
 * Dagger members injector for BaseFragment. injectMembers pulls one presenter from the provider
 * and stores it in the fragment's mPresenter field; the static injectMPresenter lets other
 * injectors set that field directly.
 */
package com.dortanor.estate.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets mPresenter on a BaseFragment.
 */
public final class BaseFragment_MembersInjector<T extends IBasePresenter>
    implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> presenterProvider;

  public BaseFragment_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends IBasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> presenterProvider) {
    return new BaseFragment_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // Each call asks the provider again, so whether a fresh presenter comes back depends on the
    // scope of its binding.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static <T extends IBasePresenter> void injectMPresenter(BaseFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

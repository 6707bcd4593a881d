/*
 * Dagger members injector for BaseActivity. injectMembers takes a value from the presenter
 * Provider and passes it to the static injectMPresenter, which writes the activity's mPresenter
 * field directly.
 */
package com.dortanor.estate.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends IBasePresenter>
    implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends IBasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> presenterProvider) {
    return new BaseActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // The provider is asked on every injection call, so what each activity receives depends on
    // that provider.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static <T extends IBasePresenter> void injectMPresenter(BaseActivity<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

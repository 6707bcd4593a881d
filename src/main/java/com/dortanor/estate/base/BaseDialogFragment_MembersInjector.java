/*
 * Dagger members injector for BaseDialogFragment, built like the activity one: injectMembers takes
 * a presenter from the Provider, and the static injectMPresenter assigns it to the fragment's
 * mPresenter field.
 */
package com.dortanor.estate.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<T extends IBasePresenter>
    implements MembersInjector<BaseDialogFragment<T>> {
  private final Provider<T> presenterProvider;

  public BaseDialogFragment_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends IBasePresenter> MembersInjector<BaseDialogFragment<T>> create(
      Provider<T> presenterProvider) {
    return new BaseDialogFragment_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<T> instance) {
    // The provider is queried again on every injection, so whether fragments share a presenter
    // depends on that provider.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static <T extends IBasePresenter> void injectMPresenter(BaseDialogFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

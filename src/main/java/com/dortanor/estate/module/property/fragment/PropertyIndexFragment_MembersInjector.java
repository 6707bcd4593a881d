/*
 * Dagger members injector for PropertyIndexFragment. Each injectMembers call takes a presenter
 * from the held provider and passes it to BaseFragment's injector, which sets it as the fragment's
 * mPresenter.
 */
package com.dortanor.estate.module.property.fragment;

import com.dortanor.estate.base.BaseFragment_MembersInjector;
import com.dortanor.estate.module.property.presenter.PropertyIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyIndexFragment_MembersInjector
    implements MembersInjector<PropertyIndexFragment> {
  private final Provider<PropertyIndexPresenter> presenterProvider;

  public PropertyIndexFragment_MembersInjector(Provider<PropertyIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PropertyIndexFragment> create(
      Provider<PropertyIndexPresenter> presenterProvider) {
    return new PropertyIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PropertyIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

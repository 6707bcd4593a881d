/*
 * Supplies a ServiceCenterIndexFragment with its presenter after the fragment exists. create wraps
 * the provider. Each injectMembers call takes a ServiceCenterIndexItemPresenter from that provider
 * and hands it to BaseFragment_MembersInjector.injectMPresenter, which fills the base fragment's
 * presenter field.
 */
package com.dortanor.estate.module.property.fragment;

import com.dortanor.estate.base.BaseFragment_MembersInjector;
import com.dortanor.estate.module.property.presenter.ServiceCenterIndexItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceCenterIndexFragment_MembersInjector implements MembersInjector<ServiceCenterIndexFragment> {
  private final Provider<ServiceCenterIndexItemPresenter> presenterProvider;

  public ServiceCenterIndexFragment_MembersInjector(
      Provider<ServiceCenterIndexItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceCenterIndexFragment> create(
      Provider<ServiceCenterIndexItemPresenter> presenterProvider) {
    return new ServiceCenterIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceCenterIndexFragment instance) {
    // This calls get() on every injection, so the provider's own scope decides whether the same
    // presenter comes back each time.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

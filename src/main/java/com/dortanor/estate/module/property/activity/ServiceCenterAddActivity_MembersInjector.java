/*
 * Dagger members injector for ServiceCenterAddActivity: create wraps a presenter provider, and
 * injectMembers takes a presenter from it and hands it with the activity instance to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.ServiceCenterAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceCenterAddActivity_MembersInjector
    implements MembersInjector<ServiceCenterAddActivity> {
  private final Provider<ServiceCenterAddPresenter> presenterProvider;

  public ServiceCenterAddActivity_MembersInjector(
      Provider<ServiceCenterAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceCenterAddActivity> create(
      Provider<ServiceCenterAddPresenter> presenterProvider) {
    return new ServiceCenterAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceCenterAddActivity instance) {
    // A presenter is requested from the provider on each injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

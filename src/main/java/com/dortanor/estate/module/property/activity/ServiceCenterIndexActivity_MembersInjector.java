/*
 * Dagger injector that sets a ServiceCenterIndexActivity's presenter. create or the constructor
 * keeps a presenter provider, and each injectMembers call takes a presenter from it and hands it
 * on.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.ServiceCenterIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceCenterIndexActivity_MembersInjector implements MembersInjector<ServiceCenterIndexActivity> {
  private final Provider<ServiceCenterIndexPresenter> presenterProvider;

  public ServiceCenterIndexActivity_MembersInjector(Provider<ServiceCenterIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceCenterIndexActivity> create(Provider<ServiceCenterIndexPresenter> presenterProvider) {
    return new ServiceCenterIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceCenterIndexActivity instance) {
    // The field is set through BaseActivity_MembersInjector, so the base activity's presenter
    // field is the one written; get() runs on every injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

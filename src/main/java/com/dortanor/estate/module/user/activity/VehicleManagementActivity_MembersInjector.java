/*
 * Dagger member injector for VehicleManagementActivity. It holds a provider of
 * VehicleManagementPresenter, and injectMembers takes one presenter from that provider and stores
 * it on the activity through the base activity's injector method.
 */
package com.dortanor.estate.module.user.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.user.presenter.VehicleManagementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleManagementActivity_MembersInjector
    implements MembersInjector<VehicleManagementActivity> {
  /**
   * Supplies the list presenter; its scope decides whether one instance is shared across
   * injections.
   */
  private final Provider<VehicleManagementPresenter> presenterProvider;

  public VehicleManagementActivity_MembersInjector(
      Provider<VehicleManagementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VehicleManagementActivity> create(
      Provider<VehicleManagementPresenter> presenterProvider) {
    return new VehicleManagementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VehicleManagementActivity instance) {
    // Sets BaseActivity's presenter field, which initEventAndData calls at once to start the first
    // load, so injection must come first.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

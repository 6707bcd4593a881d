/*
 * Dagger member injector for VehicleAddActivity. It holds a provider of VehicleControlPresenter,
 * and injectMembers takes one presenter from that provider and stores it on the activity through
 * the base activity's injector.
 */
package com.dortanor.estate.module.user.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.user.presenter.VehicleControlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleAddActivity_MembersInjector implements MembersInjector<VehicleAddActivity> {
  /**
   * Supplies the presenter; whether each injection gets a new or a shared instance depends on the
   * provider's scope.
   */
  private final Provider<VehicleControlPresenter> presenterProvider;

  public VehicleAddActivity_MembersInjector(Provider<VehicleControlPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VehicleAddActivity> create(
      Provider<VehicleControlPresenter> presenterProvider) {
    return new VehicleAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VehicleAddActivity instance) {
    // Sets the presenter field declared in BaseActivity, which the activity's click handlers call.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

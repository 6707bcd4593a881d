/*
 * Dagger member injector for VehicleEditActivity. On injectMembers it takes one
 * VehicleControlPresenter from its provider and stores it on the activity through the base
 * activity's injector method.
 */
package com.dortanor.estate.module.user.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.user.presenter.VehicleControlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleEditActivity_MembersInjector implements MembersInjector<VehicleEditActivity> {
  /**
   * Source of the presenter; its scope decides whether instances are shared.
   */
  private final Provider<VehicleControlPresenter> presenterProvider;

  public VehicleEditActivity_MembersInjector(Provider<VehicleControlPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VehicleEditActivity> create(
      Provider<VehicleControlPresenter> presenterProvider) {
    return new VehicleEditActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VehicleEditActivity instance) {
    // Fills BaseActivity's presenter field, which the edit click handler calls when sending the
    // bean.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

/*
 * Fills in PropertyAddActivity's presenter: each injectMembers call takes a
 * PropertyControlPresenter from the provider given at construction and passes it, with the
 * activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dortanor.estate.module.user.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.user.presenter.PropertyControlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyAddActivity_MembersInjector implements MembersInjector<PropertyAddActivity> {
  private final Provider<PropertyControlPresenter> presenterProvider;

  public PropertyAddActivity_MembersInjector(Provider<PropertyControlPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PropertyAddActivity> create(
      Provider<PropertyControlPresenter> presenterProvider) {
    return new PropertyAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PropertyAddActivity instance) {
    // The provider is asked on every call, so whether activities share one presenter depends on
    // that provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

/*
 * Injects FamilyMemberAddActivity's presenter: injectMembers asks the stored provider for a
 * FamilyMemberControlPresenter on each call and hands it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter; create() is a static shortcut for the
 * constructor.
 */
package com.dortanor.estate.module.user.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.user.presenter.FamilyMemberControlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamilyMemberAddActivity_MembersInjector
    implements MembersInjector<FamilyMemberAddActivity> {
  private final Provider<FamilyMemberControlPresenter> presenterProvider;

  public FamilyMemberAddActivity_MembersInjector(
      Provider<FamilyMemberControlPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FamilyMemberAddActivity> create(
      Provider<FamilyMemberControlPresenter> presenterProvider) {
    return new FamilyMemberAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FamilyMemberAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

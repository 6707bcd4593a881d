/*
 * Dagger members injector for the activity: injectMembers takes a presenter from the stored
 * provider and sets it through the base activity's injector, filling mPresenter.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.ComplaintProposalAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplaintProposalAddActivity_MembersInjector implements MembersInjector<ComplaintProposalAddActivity> {
  private final Provider<ComplaintProposalAddPresenter> presenterProvider;

  public ComplaintProposalAddActivity_MembersInjector(
      Provider<ComplaintProposalAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComplaintProposalAddActivity> create(
      Provider<ComplaintProposalAddPresenter> presenterProvider) {
    return new ComplaintProposalAddActivity_MembersInjector(presenterProvider);}

  @Override
  public void injectMembers(ComplaintProposalAddActivity instance) {
    // get() is called on each injection, so the provider decides whether presenter instances are
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());  }
}

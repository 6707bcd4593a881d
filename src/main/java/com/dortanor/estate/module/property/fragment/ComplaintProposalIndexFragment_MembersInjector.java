/*
 * Dagger members injector for ComplaintProposalIndexFragment. It holds a provider of the
 * presenter, and on each injectMembers call it takes a presenter from that provider and hands it
 * to BaseFragment's injector, which stores it as mPresenter.
 */
package com.dortanor.estate.module.property.fragment;

import com.dortanor.estate.base.BaseFragment_MembersInjector;
import com.dortanor.estate.module.property.presenter.ComplaintProposalIndexItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplaintProposalIndexFragment_MembersInjector
    implements MembersInjector<ComplaintProposalIndexFragment> {
  private final Provider<ComplaintProposalIndexItemPresenter> presenterProvider;

  public ComplaintProposalIndexFragment_MembersInjector(
      Provider<ComplaintProposalIndexItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComplaintProposalIndexFragment> create(
      Provider<ComplaintProposalIndexItemPresenter> presenterProvider) {
    return new ComplaintProposalIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ComplaintProposalIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}

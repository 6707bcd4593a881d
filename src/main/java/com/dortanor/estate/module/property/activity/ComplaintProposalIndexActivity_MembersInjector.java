/*
 * Supplies the list screen's presenter. The constructor or create stores a Provider, and
 * injectMembers takes an instance from it and hands it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter. The activity's initInject triggers this through
 * getActivityComponent().inject(this).
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.ComplaintProposalIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplaintProposalIndexActivity_MembersInjector
		implements MembersInjector<ComplaintProposalIndexActivity> {
	private final Provider<ComplaintProposalIndexPresenter> presenterProvider;

	public ComplaintProposalIndexActivity_MembersInjector(
			Provider<ComplaintProposalIndexPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<ComplaintProposalIndexActivity> create(
			Provider<ComplaintProposalIndexPresenter> presenterProvider) {
		return new ComplaintProposalIndexActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(ComplaintProposalIndexActivity instance) {
		BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}

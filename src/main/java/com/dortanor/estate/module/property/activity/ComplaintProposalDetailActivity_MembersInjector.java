/*
 * Supplies the detail screen's presenter. The constructor or create stores a Provider, and
 * injectMembers takes an instance from it and hands it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter. The activity's initInject triggers this through
 * getActivityComponent().inject(this).
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.ComplaintProposalDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplaintProposalDetailActivity_MembersInjector
		implements MembersInjector<ComplaintProposalDetailActivity> {
	private final Provider<ComplaintProposalDetailPresenter> presenterProvider;

	public ComplaintProposalDetailActivity_MembersInjector(
			Provider<ComplaintProposalDetailPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<ComplaintProposalDetailActivity> create(
			Provider<ComplaintProposalDetailPresenter> presenterProvider) {
		return new ComplaintProposalDetailActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(ComplaintProposalDetailActivity instance) {
		BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}

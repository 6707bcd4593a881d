/*
 * Injects a UserCenterIndexFragment by taking a presenter from the stored Provider and passing it
 * to BaseFragment_MembersInjector.injectMPresenter. Each injectMembers call invokes get once, so
 * whether fragments share a presenter depends on the provider's scope; create is a static
 * shorthand for the constructor.
 */
package com.dortanor.estate.module.user.fragment;

import com.dortanor.estate.base.BaseFragment_MembersInjector;
import com.dortanor.estate.module.user.presenter.UserCenterIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterIndexFragment_MembersInjector implements MembersInjector<UserCenterIndexFragment> {
	private final Provider<UserCenterIndexPresenter> presenterProvider;

	public UserCenterIndexFragment_MembersInjector(Provider<UserCenterIndexPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<UserCenterIndexFragment> create(Provider<UserCenterIndexPresenter> presenterProvider) {
		return new UserCenterIndexFragment_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(UserCenterIndexFragment instance) {
		BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}

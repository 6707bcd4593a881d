/*
 * Dagger members injector for LoginCodeFragment. Each injectMembers call takes a LoginPresenter
 * from the provider and passes it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter. It is reached through the component inject call
 * in the fragment's initInject.
 */
package com.dortanor.estate.module.common.fragment;

import com.dortanor.estate.base.BaseFragment_MembersInjector;
import com.dortanor.estate.module.common.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginCodeFragment_MembersInjector
		implements MembersInjector<LoginCodeFragment> {
	private final Provider<LoginPresenter> presenterProvider;

	public LoginCodeFragment_MembersInjector(Provider<LoginPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	/**
	 * Wraps the provider in a new injector; nothing is taken from the provider until injectMembers
	 * runs.
	 */
	public static MembersInjector<LoginCodeFragment> create(
			Provider<LoginPresenter> presenterProvider) {
		return new LoginCodeFragment_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(LoginCodeFragment instance) {
		// Provider.get is called on every injection, so whether fragments share a presenter
		// depends on how the provider is scoped.
		BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}

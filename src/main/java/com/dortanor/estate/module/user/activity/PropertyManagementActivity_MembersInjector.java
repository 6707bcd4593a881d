package com.dortanor.estate.module.user.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.user.presenter.PropertyManagementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector for PropertyManagementActivity. On each injectMembers call it takes a
 * presenter from its provider and hands it to the base activity's injector to set mPresenter.
 */
public final class PropertyManagementActivity_MembersInjector implements MembersInjector<PropertyManagementActivity> {
	private final Provider<PropertyManagementPresenter> presenterProvider;

	public PropertyManagementActivity_MembersInjector(Provider<PropertyManagementPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PropertyManagementActivity> create(Provider<PropertyManagementPresenter> presenterProvider) {
		return new PropertyManagementActivity_MembersInjector(presenterProvider);
	}

	@Override public void injectMembers(PropertyManagementActivity instance) {
		// A get() call happens on every injection, so the presenter's lifetime follows the
		// provider's scope.
		BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}

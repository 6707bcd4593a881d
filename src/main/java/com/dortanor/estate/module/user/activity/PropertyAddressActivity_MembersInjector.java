/*
 * Dagger member injector that takes a presenter from its provider on each injectMembers call. It
 * passes the presenter to the base activity's injector, which sets mPresenter on the given
 * PropertyAddressActivity.
 */
package com.dortanor.estate.module.user.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.user.presenter.PropertyAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyAddressActivity_MembersInjector implements MembersInjector<PropertyAddressActivity> {
	private final Provider<PropertyAddressPresenter> presenterProvider;

	public PropertyAddressActivity_MembersInjector(Provider<PropertyAddressPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PropertyAddressActivity> create(Provider<PropertyAddressPresenter> presenterProvider) {
		return new PropertyAddressActivity_MembersInjector(presenterProvider);
	}

	@Override public void injectMembers(PropertyAddressActivity instance) {
		// Each injection calls presenterProvider.get(), so whether instances are shared depends on
		// the provider's scope.
		BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}

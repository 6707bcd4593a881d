/*
 * Supplies ServiceCenterDetailActivity with its presenter. create wraps a provider, and
 * injectMembers asks that provider for a presenter and assigns it through the base activity's
 * injector.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.ServiceCenterDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceCenterDetailActivity_MembersInjector implements MembersInjector<ServiceCenterDetailActivity> {
    private final Provider<ServiceCenterDetailPresenter> presenterProvider;

    public ServiceCenterDetailActivity_MembersInjector(Provider<ServiceCenterDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ServiceCenterDetailActivity> create(Provider<ServiceCenterDetailPresenter> presenterProvider) {
        return new ServiceCenterDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ServiceCenterDetailActivity instance) {
        // The provider is asked on every injection, so each activity gets whatever instance the
        // provider's scope hands out.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }

}

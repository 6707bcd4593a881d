package com.dortanor.estate.module.main.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.main.presenter.EstateMainTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field declared in BaseActivity. Each injectMembers call takes a value from
 * presenterProvider.
 */
public final class EstateMainTabActivity_MembersInjector
    implements MembersInjector<EstateMainTabActivity> {
    private final Provider<EstateMainTabPresenter> presenterProvider;

    public EstateMainTabActivity_MembersInjector(Provider<EstateMainTabPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EstateMainTabActivity> create(
            Provider<EstateMainTabPresenter> presenterProvider) {
        return new EstateMainTabActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EstateMainTabActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}

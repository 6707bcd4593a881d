/*
 * Injects an EstateMainActivity by passing the instance, together with a presenter from the stored
 * provider, to BaseActivity_MembersInjector.injectMPresenter. The activity's presenter therefore
 * comes from whatever Provider the create call supplied.
 */
package com.dortanor.estate.module.main.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.main.presenter.EstateMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstateMainActivity_MembersInjector implements MembersInjector<EstateMainActivity> {
    private final Provider<EstateMainPresenter> presenterProvider;

    public EstateMainActivity_MembersInjector(Provider<EstateMainPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EstateMainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<EstateMainActivity> create(Provider<EstateMainPresenter> presenterProvider) {
        return new EstateMainActivity_MembersInjector(presenterProvider);
    }
}

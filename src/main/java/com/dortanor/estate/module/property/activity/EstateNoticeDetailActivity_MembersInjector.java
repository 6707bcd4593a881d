/*
 * Dagger members injector for EstateNoticeDetailActivity. Each injectMembers call takes one
 * presenter from the provider and hands it, with the activity, to the shared BaseActivity
 * injection step.
 */
package com.dortanor.estate.module.property.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.property.presenter.EstateNoticeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstateNoticeDetailActivity_MembersInjector implements MembersInjector<EstateNoticeDetailActivity> {
    private final Provider<EstateNoticeDetailPresenter> presenterProvider;

    public EstateNoticeDetailActivity_MembersInjector(Provider<EstateNoticeDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EstateNoticeDetailActivity> create(Provider<EstateNoticeDetailPresenter> presenterProvider) {
        return new EstateNoticeDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EstateNoticeDetailActivity instance) {
        // get() is called on every injection; whether the same presenter is returned depends on
        // how the provider is scoped.
        BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    }
}

/*
 * Gives an activity a Dagger-injected presenter. After SimpleActivity lays out the screen,
 * onViewCreated runs the subclass's initInject to set mPresenter, then attaches this activity as
 * the presenter's view. onDestroy detaches the view before the base teardown runs.
 */
package com.dortanor.estate.base;

import com.dortanor.estate.di.component.ActivityComponent;
import com.dortanor.estate.di.component.DaggerActivityComponent;
import com.dortanor.estate.di.module.ActivityModule;

import javax.inject.Inject;

/**
 * MVP activity: initInject fills mPresenter, which holds this view until the activity ends.
 */
public abstract class BaseActivity<T extends IBasePresenter> extends SimpleActivity
        implements IBaseView {

    @Inject
    protected T mPresenter;

    /**
     * Builds a new component on each call, tied to the app component and to this activity.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(EstateApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract void initInject();
}

/*
 * Base presenter that keeps its view between attachView and detachView. It collects request
 * subscriptions in a CompositeDisposable created on first use.
 */
package com.dortanor.estate.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the view and the requests it started; detaching disposes them.
 */
public class RxPresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected V mView;
    protected CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Clearing after the view is dropped disposes every pending request, and the container
        // stays usable for later addSubscribe calls.
        this.mView = null;
        unSubscribe();
    }
}

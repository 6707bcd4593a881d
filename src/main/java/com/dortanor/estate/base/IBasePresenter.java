package com.dortanor.estate.base;

/**
 * A presenter holds its view from attachView until detachView.
 */
public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView();
}

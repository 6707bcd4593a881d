package com.dortanor.estate.base;

/**
 * What every MVP view offers its presenter.
 */
public interface IBaseView {

    void showError(int code, String message);

    void showProgress();

    void dismissProgress();
}

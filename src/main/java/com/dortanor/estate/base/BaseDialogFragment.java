package com.dortanor.estate.base;

import android.support.v4.app.DialogFragment;

import javax.inject.Inject;

/**
 * Dialog fragment whose presenter Dagger sets.
 */
public abstract class BaseDialogFragment<T extends IBasePresenter> extends DialogFragment {

    @Inject
    protected T mPresenter;
}

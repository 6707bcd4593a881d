/*
 * Base for MVP fragments hosted by a SimpleActivity. onCreateView inflates getLayoutId().
 * onViewCreated then calls initInject so the subclass can set mPresenter, attaches the fragment as
 * its view, and runs initEventAndData and initListeners in that order. The presenter's view link
 * and the subscriptions added through addSubscribe last only as long as the fragment's view, and
 * onDestroyView releases both.
 */
package com.dortanor.estate.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortanor.estate.di.component.DaggerFragmentComponent;
import com.dortanor.estate.di.component.FragmentComponent;
import com.dortanor.estate.di.module.FragmentModule;
import com.dortanor.estate.utils.SpUtil;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * MVP fragment inside a SimpleActivity: inflates getLayoutId() into mRootView, injects
 * mPresenter, then runs initEventAndData and initListeners.
 */
public abstract class BaseFragment<T extends IBasePresenter> extends SupportFragment
        implements IBaseView {

    @Inject
    protected T mPresenter;
    protected View mRootView;
    protected Context mContext;
    protected SimpleActivity mActivity;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be a SimpleActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (SimpleActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // machinery adds the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes first so initEventAndData can already use mPresenter.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEventAndData();
        initListeners();
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(EstateApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /** Signed in when a user id is stored. */
    protected boolean isLogin() {
        // A missing or empty stored user_id counts as signed out.
        return !TextUtils.isEmpty(SpUtil.getInstance().getString("user_id", null));
    }

    @Override
    public void onDestroyView() {
        // This is tied to the view, not the fragment: if the view is made again, onViewCreated
        // injects and attaches anew.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroyView();
    }

    protected void initListeners() {
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}

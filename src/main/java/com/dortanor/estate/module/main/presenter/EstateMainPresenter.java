package com.dortanor.estate.module.main.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.main.AppVersionInfoBean;
import com.dortanor.estate.model.bean.main.CompanyItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.main.contract.EstateMainContract;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * Each request is bound to the view's lifecycle and also kept through addSubscribe.
 */
public class EstateMainPresenter extends RxPresenter<EstateMainContract.View>
        implements EstateMainContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public EstateMainPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getCompanyList() {
        mView.showProgress();
        Disposable disposable = retrofitHelper.getCompanyList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<CompanyItemBean>>(mView) {
                    @Override
                    public void onNext(List<CompanyItemBean> bean) {
                        mView.setCompanyList(bean);
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getVersionInfo() {
        // The version check shows no progress. Its onError skips the default handling and passes
        // null to the view instead.
        Disposable disposable = retrofitHelper.getVersionInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleDataResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<AppVersionInfoBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        mView.setVersionInfo(null);
                    }

                    @Override
                    public void onNext(AppVersionInfoBean bean) {
                        mView.setVersionInfo(bean);
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void login(String phone, final String password) {
        mView.showProgress();
        Disposable disposable = retrofitHelper.login(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        onLoginSuccess(bean);
                    }

                    private void onLoginSuccess(UserInfoBean bean) {
                        mView.loginSuccess(bean, password);
                    }
                });
        addSubscribe(disposable);
    }
}

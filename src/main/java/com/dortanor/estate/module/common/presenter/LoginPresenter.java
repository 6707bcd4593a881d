/*
 * Backs a login screen with two ways in: account name with password, or mobile number with a
 * one-time code requested through getMobileCode. Both login paths end at the same loginSuccess
 * callback with the UserInfoBean the server returns, while the code request only signals
 * codeSuccess. A separate method requests READ_PHONE_STATE and reports the grant to the view.
 * Every stream is added through addSubscribe, and all but the permission request pass through
 * RxUtil scheduling, result handling and view lifecycle binding.
 */
package com.dortanor.estate.module.common.presenter;

import android.Manifest;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.common.ApiAccountLogin;
import com.dortanor.estate.model.http.bean.common.ApiCodeLogin;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.common.contract.LoginContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public LoginPresenter(RetrofitHelper retrofitHelper) {

        this.retrofitHelper = retrofitHelper;
    }


    @Override
    public void checkPermissions(RxPermissions rxPermissions) {
        addSubscribe(rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                mView.grantedPermission(granted);
            }
        }));
    }

    @Override
    public void accountLogin(String userName, String password) {
        mView.showProgress();
        addSubscribe(retrofitHelper.accountLogin(new ApiAccountLogin(userName, password))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        mView.loginSuccess(bean);
                    }
                }));
    }

    @Override
    public void getMobileCode(String mobile) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getCode(mobile)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.codeSuccess();
                    }
                }));
    }

    @Override
    public void codeLogin(String mobile, String code) {
        mView.showProgress();
        addSubscribe(retrofitHelper.codeLogin(new ApiCodeLogin(mobile, code, null))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        mView.loginSuccess(bean);
                    }
                }));
    }
}

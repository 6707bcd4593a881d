/*
 * Handles sign-up in two steps. getMobileCode requests a verification code for a number, and
 * register submits the mobile, that code and a password. Both requests show progress, use
 * handleBaseResult with view lifecycle binding, and signal success to the view without a payload.
 * Failures are handled by the CommonSubscriber that is given the view.
 */
package com.dortanor.estate.module.common.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.common.ApiCodeLogin;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.common.contract.RegisterContract;

import javax.inject.Inject;

public class RegisterPresenter extends RxPresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public RegisterPresenter(RetrofitHelper retrofitHelper) {

        this.retrofitHelper = retrofitHelper;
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
    public void register(final String mobile, String code, String password) {
        mView.showProgress();
        addSubscribe(retrofitHelper.register(new ApiCodeLogin(mobile, code, password))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.registerSuccess();
                    }
                }));
    }
}

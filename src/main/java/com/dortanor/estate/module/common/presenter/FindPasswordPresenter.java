/*
 * Drives a two-step password reset. getCode asks the server to send a verification code to a
 * mobile number, and reset submits the mobile, that code and the new password. Both calls show
 * progress and run through the same RxUtil transformers and view lifecycle binding. Both report
 * success to the view with no payload, and every other outcome goes to the CommonSubscriber that
 * receives the view.
 */
package com.dortanor.estate.module.common.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.common.ApiCodeLogin;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.common.contract.FindPasswordContract;

import javax.inject.Inject;

public class FindPasswordPresenter extends RxPresenter<FindPasswordContract.View> implements FindPasswordContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public FindPasswordPresenter(RetrofitHelper retrofitHelper) {

        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getCode(String mobile) {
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
    public void reset(String mobile, String code, String password) {
        mView.showProgress();
        addSubscribe(retrofitHelper.resetPassword(new ApiCodeLogin(mobile, code, password))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.resetSuccess();
                    }
                }));
    }
}

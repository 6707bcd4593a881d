/*
 * Loads pre-payment data for a date range, requests payment info for a chosen list of ApiPayInfo
 * and tells the view when a payment has succeeded. Both requests show progress first and deliver
 * their results through setData and setPayInfo. Neither request reports success itself. Success
 * arrives as a RefreshEvent with EventCode.PAY_SUCCESS on RxBus, for example from
 * PaymentPayPresenter.balancePay, and the listener registered in the constructor forwards it to
 * mView.paySuccess().
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;
import com.dortanor.estate.model.bean.payment.PrePaymentBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.PaymentPreContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class PaymentPrePresenter extends RxPresenter<PaymentPreContract.View> implements PaymentPreContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Read once at construction from SpUtil with null as the default, and sent with every getData
     * request.
     */
    private String userId;

    @Inject
    public PaymentPrePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        userId = SpUtil.getInstance().getString("user_id", null);
        // Registered in the constructor, so a payment completed from another screen while this
        // presenter exists still reaches paySuccess.
        registerRefreshListener();
    }

    @Override
    public void getData(String startDate, String endDate) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getPaymentPre(userId, startDate, endDate)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<PrePaymentBean>(mView) {
                    @Override
                    public void onNext(PrePaymentBean prePaymentBean) {
                        mView.setData(prePaymentBean);
                    }
                })
        );
    }

    @Override
    public void getPayInfo(List<ApiPayInfo> payInfoList) {
        mView.showProgress();
        // Same request as PaymentPayPresenter.getData, but the result goes to setPayInfo, leaving
        // setData for the pre-payment summary.
        addSubscribe(retrofitHelper.getPayInfo(payInfoList)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<PaymentResponse>(mView) {
                    @Override
                    public void onNext(PaymentResponse response) {
                        mView.setPayInfo(response);
                    }
                })
        );
    }

    // Reports a successful payment when a refresh event with code 1090 is posted; re-subscribes after an error
    private void registerRefreshListener() {
        addSubscribe(RxBus.getDefault()
                .toFlowable(RefreshEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(RefreshEvent refreshEvent) {
                        return refreshEvent.getCode() == EventCode.PAY_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
                    @Override
                    public void onNext(RefreshEvent refreshEvent) {
                        mView.paySuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Re-registering after the error keeps paySuccess reachable, because the
                        // failed Flowable emits no further events.
                        super.onError(t);
                        registerRefreshListener();
                    }
                })
        );
    }

}

/*
 * Fetches one payment record's details by id and passes them to the view through setData. Progress
 * is shown before the request, and the request is composed with the RxUtil transformers and the
 * view lifecycle binding like the other presenters.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.property.PaymentRecordDetailBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.PaymentRecordDetailContract;
import com.dortanor.estate.utils.SpUtil;

import javax.inject.Inject;

public class PaymentRecordDetailPresenter extends RxPresenter<PaymentRecordDetailContract.View> implements PaymentRecordDetailContract.Presenter {

    private RetrofitHelper retrofitHelper;
    private String userId;

    @Inject
    public PaymentRecordDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Read from SpUtil at construction, with null as the default.
        userId = SpUtil.getInstance().getString("user_id", null);
    }

    @Override
    public void getData(String id) {
        mView.showProgress();
        // Only the record id is sent; the stored user id is not part of this request.
        addSubscribe(retrofitHelper.getPaymentRecordDetail(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<PaymentRecordDetailBean>(mView) {
                    @Override
                    public void onNext(PaymentRecordDetailBean paymentRecordDetailBean) {
                        mView.setData(paymentRecordDetailBean);
                    }
                })
        );
    }

}

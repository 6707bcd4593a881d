/*
 * Loads the user's payment records filtered by a date range and a status. It packs them with the
 * stored user id into an ApiPaymentRecord request and hands the whole returned list to the view
 * through setData.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.property.PaymentRecordItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.property.ApiPaymentRecord;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.PaymentRecordIndexContract;
import com.dortanor.estate.utils.SpUtil;

import java.util.List;

import javax.inject.Inject;

public class PaymentRecordIndexPresenter extends RxPresenter<PaymentRecordIndexContract.View> implements PaymentRecordIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;
    private String userId;

    private int pageNum = 0;

    @Inject
    public PaymentRecordIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Read once at construction from SpUtil with null as the default, so every request from
        // this instance carries that same id.
        userId = SpUtil.getInstance().getString("user_id", null);
    }

    @Override
    public void getData(String startDate, String endDate, String status) {
        pageNum = 0;
        mView.showProgress();
        // ApiPaymentRecord takes startDate, endDate, userId, status in that order, which differs
        // from this method's own parameter order.
        addSubscribe(retrofitHelper.getPaymentRecord(new ApiPaymentRecord(startDate, endDate, userId, status))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<PaymentRecordItemBean>>(mView) {
                    @Override
                    public void onNext(List<PaymentRecordItemBean> paymentRecordItemBeans) {
                        // Each call delivers the complete result list through setData; this
                        // presenter has no path that appends records.
                        mView.setData(paymentRecordItemBeans);
                    }
                })
        );
    }


}

/*
 * Loads the user's payment list for a filter and reloads it whenever a payment succeeds elsewhere.
 * The constructor reads the stored user id once and subscribes to RefreshEvents on RxBus. getData
 * remembers the last filter. When an event with EventCode.PAY_SUCCESS arrives, the same query runs
 * again and the view gets a fresh list through setData.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.property.PaymentItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.property.ApiPaymentIndex;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.PaymentIndexContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class PaymentIndexPresenter extends RxPresenter<PaymentIndexContract.View> implements PaymentIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Read once at construction from SpUtil with null as the default, so a later change to the
     * stored "user_id" is not seen by this instance.
     */
    private String userId;
    /**
     * Last filter passed to getData; it stays null until getData first runs, so a refresh before
     * that reloads with a null filter.
     */
    private String filter;

    @Inject
    public PaymentIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        userId = SpUtil.getInstance().getString("user_id", null);
        // Called from the constructor so the listener is in place from construction on, before any
        // getData call.
        registerRefreshListener();
    }

    @Override
    public void getData(String filter) {
        // Stored before the request is made, so the refresh listener repeats this exact query even
        // if this request fails.
        this.filter = filter;
        mView.showProgress();
        addSubscribe(retrofitHelper.getPaymentIndex(new ApiPaymentIndex(userId, filter))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<PaymentItemBean>>(mView) {
                    @Override
                    public void onNext(List<PaymentItemBean> paymentItemBeans) {
                        mView.setData(paymentItemBeans);
                    }
                })
        );
    }

    // Reloads the data when a refresh event with code 1090 is posted; re-subscribes after an error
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
                        getData(filter);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super runs first to keep CommonSubscriber's error handling. A Flowable
                        // that has signalled an error delivers nothing more, so without a fresh
                        // registration every later refresh would be lost.
                        super.onError(t);
                        registerRefreshListener();
                    }
                })
        );
    }
}

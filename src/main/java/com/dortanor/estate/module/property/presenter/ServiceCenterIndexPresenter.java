/*
 * Presenter for the property service center screen that asks the server whether the user has
 * something to pay and reports the answer to the view through needPay. The user id is read once
 * from SpUtil at construction and reused for every request. The constructor also subscribes to
 * RefreshEvent on RxBus, and a PAY_SUCCESS event, such as the one PayEventReceiver posts, re-runs
 * isNeedPayment so the view updates after a payment.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.ServiceCenterIndexContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * <p/> 物业服务中心界面P层
 */

public class ServiceCenterIndexPresenter extends
        RxPresenter<ServiceCenterIndexContract.View> implements
        ServiceCenterIndexContract.Presenter {
    /**
     * Read from the "user_id" preference once in the constructor; it is null if that value was
     * never stored, and it is not re-read if the saved value changes later.
     */
    private String userId;

    private RetrofitHelper retrofitHelper;

    @Inject
    public ServiceCenterIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        userId = SpUtil.getInstance().getString("user_id",null);
        subscribeRefreshEvent();
    }

    @Override
    public void isNeedPayment() {
        // A successful response hands the unwrapped string to handleNeedPayment, which reports
        // needPay(true, str); any error reports needPay(false, null) instead, and onError skips
        // super.onError.
        addSubscribe(retrofitHelper.isNeedPayment(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<String>handleDataResult())
                .compose(RxLifecycleUtils.<String>bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String str) {
                        handleNeedPayment(str);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.needPay(false, null);
                    }
                }));
    }

    private void handleNeedPayment(String str){
        mView.needPay(true,str);
    }

    /**
     * 订阅界面刷新事件
     */
    private void subscribeRefreshEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(RxUtil.<RefreshEvent>rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(RefreshEvent refreshEvent) throws Exception {
                        return isPayResult(refreshEvent);
                    }
                })
                .subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
                    @Override
                    public void onNext(RefreshEvent refreshEvent) {
                        onRefreshEvent(refreshEvent);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Re-subscribing after an error keeps the presenter listening for later
                        // payment results, because a Flowable delivers no more events once it has
                        // signalled an error.
                        subscribeRefreshEvent();
                    }
                }));
    }

    private boolean isPayResult(RefreshEvent event) {
        return event.getCode() == EventCode.PAY_SUCCESS;
    }

    private void onRefreshEvent(RefreshEvent event) {
        isNeedPayment();
    }
}

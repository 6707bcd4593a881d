/*
 * Drives a payment screen: it fetches payment details for a list of ApiPayInfo, shows the account
 * balance and pays from that balance. A balance payment does not call the view directly. On
 * success it posts a RefreshEvent with EventCode.PAY_SUCCESS on RxBus, and this presenter's own
 * bus listener, set up in the constructor, turns that event into mView.paySuccess().
 * PaymentIndexPresenter and PaymentPrePresenter listen for the same code, so they react to the
 * same post.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.PaymentPayContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class PaymentPayPresenter extends RxPresenter<PaymentPayContract.View> implements PaymentPayContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public PaymentPayPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Must be in place before balancePay runs, since the view learns of a successful payment
        // only through this listener.
        registerRefreshListener();
    }

    @Override
    public void getData(List<ApiPayInfo> payInfoList) {
        mView.showProgress();
        // Each of the three requests in this class uses a different RxUtil result transformer:
        // common here, data in getBalance and base in balancePay.
        addSubscribe(retrofitHelper.getPayInfo(payInfoList)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<PaymentResponse>(mView) {
                    @Override
                    public void onNext(PaymentResponse response) {
                        mView.setData(response);
                    }
                })
        );
    }

    @Override
    public void getBalance(String type) {
        // The user id is read from SpUtil on every call, with null as the default, instead of
        // being kept in a field.
        String userId = SpUtil.getInstance().getString("user_id", null);
        addSubscribe(retrofitHelper.getBalance(userId, type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleDataResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String balance) {
                        mView.setBalance(balance);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super is not called, so CommonSubscriber's error handling is skipped,
                        // and setBalance(null) tells the view that no balance could be loaded.
                        mView.setBalance(null);
                    }
                })
        );
    }

    @Override
    public void balancePay(List<ApiPayInfo> payInfoList) {
        // Progress is shown here, but onNext below only posts to the bus; the view hears of
        // success through registerRefreshListener.
        mView.showProgress();
        addSubscribe(retrofitHelper.balancePay(payInfoList)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Posting on RxBus, instead of calling the view, lets one event reach
                        // every PAY_SUCCESS subscriber, including this presenter's own listener.
                        RxBus.getDefault().post(new RefreshEvent(EventCode.PAY_SUCCESS));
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

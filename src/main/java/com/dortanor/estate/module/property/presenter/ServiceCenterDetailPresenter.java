/*
 * Backs a single service order's detail screen: loading the order, adding an evaluation,
 * cancelling, fetching payment data, and checking whether payment is needed. Every network method
 * follows the same chain of scheduler, result and lifecycle transformers and ends in one View
 * callback. The methods share no state except userId, which only isNeedPayment uses. The
 * constructor subscribes to the RxBus, so a PAY_SUCCESS RefreshEvent re-checks payment and tells
 * the view the payment went through.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;
import com.dortanor.estate.model.bean.property.ServiceCenterListItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.property.ApiCancel;
import com.dortanor.estate.model.http.bean.property.ApiServiceEvaluateAdd;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.ServiceCenterDetailContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class ServiceCenterDetailPresenter extends RxPresenter<ServiceCenterDetailContract.View>
        implements ServiceCenterDetailContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Read once at construction with a null default; later changes to the stored user_id are not
     * picked up by this instance.
     */
    private String userId;

    @Inject
    public ServiceCenterDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        userId = SpUtil.getInstance().getString("user_id", null);

        registerRefreshListener();
    }

    @Override
    public void getServiceCenterDetail(String orderId) {
        mView.showProgress();
        // handleCommonResult unwraps the response, so the subscriber receives the
        // ServiceCenterListItemBean itself, the same bean type the list screen uses.
        addSubscribe(retrofitHelper.getServiceCenterDetail(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<ServiceCenterListItemBean>(mView) {
                    @Override
                    public void onNext(@NonNull ServiceCenterListItemBean s) {
                        handleDetail(s);
                    }

                    private void handleDetail(ServiceCenterListItemBean s) {
                        mView.setServiceCenterDetail(s);
                    }
                }));
    }

    @Override
    public void addServiceCenterEvaluate(ApiServiceEvaluateAdd s) {
        mView.showProgress();
        // handleBaseResult keeps the BaseResponse, whose contents are ignored; addEvaluateSuccess
        // is the only signal sent.
        addSubscribe(retrofitHelper.addServiceEvaluate(s)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse s) {
                        handleEvaluateAdd(s);
                    }

                    private void handleEvaluateAdd(BaseResponse s) {
                        mView.addEvaluateSuccess();
                    }
                }));
    }

    @Override
    public void cancelService(ApiCancel s) {
        mView.showProgress();
        // Same pattern as the evaluation: the BaseResponse is ignored and cancelSuccess is the
        // only signal.
        addSubscribe(retrofitHelper.cancelService(s)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse s) {
                        handleCancel(s);
                    }

                    private void handleCancel(BaseResponse s) {
                        mView.cancelSuccess();
                    }
                }));
    }

    @Override
    public void getPayInfo(List<ApiPayInfo> apiPayInfo) {
        mView.showProgress();
        // Sends the whole ApiPayInfo list in one request and gives the unwrapped PaymentResponse
        // to setPayInfo.
        addSubscribe(retrofitHelper.getPayInfo(apiPayInfo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<PaymentResponse>(mView) {
                    @Override
                    public void onNext(@NonNull PaymentResponse s) {
                        handlePayInfo(s);
                    }

                    private void handlePayInfo(PaymentResponse s) {
                        mView.setPayInfo(s);
                    }
                }));
    }

    @Override
    public void isNeedPayment() {
        // Unlike the other methods this shows no progress; a String that reaches onNext becomes
        // needPay(true, s).
        addSubscribe(retrofitHelper.isNeedPayment(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleDataResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(@NonNull String s) {
                        handlePaymentInfo(s);
                    }

                    private void handlePaymentInfo(String s) {
                        mView.needPay(true, s);
                    }

                    // Skips super.onError, so failures bypass the base subscriber's handling and
                    // show up only as needPay(false, null).
                    @Override
                    public void onError(Throwable e) {
                        mView.needPay(false, null);
                    }
                }));
    }


    private void registerRefreshListener() {
        addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(@NonNull RefreshEvent refreshEvent) throws Exception {
                        return refreshEvent.getCode() == EventCode.PAY_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
                    @Override
                    public void onNext(@NonNull RefreshEvent refreshEvent) {
                        handleRefresh(refreshEvent);
                    }

                    // Re-queries payment, then tells the view at once; paySuccess does not wait
                    // for the isNeedPayment answer.
                    private void handleRefresh(RefreshEvent refreshEvent) {
                        isNeedPayment();
                        mView.paySuccess();
                    }

                    // Subscribes again because an error ends the bus stream, and later payment
                    // events would otherwise be missed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerRefreshListener();
                    }
                }));
    }
}

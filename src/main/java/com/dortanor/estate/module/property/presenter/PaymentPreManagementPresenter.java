/*
 * Shows the balance and a paged list of pre-payment records for a date. getData resets paging to
 * page 1 and remembers the date. getMoreData then fetches the next page of 16 for that same date
 * and appends it through setMoreData, undoing its page increment if the request fails. The list
 * uses the user id read once in the constructor, while getBalance reads it again on each call.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.payment.PrePaymentRecordItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.PaymentPreManagementContract;
import com.dortanor.estate.utils.SpUtil;

import java.util.List;

import javax.inject.Inject;

public class PaymentPreManagementPresenter extends RxPresenter<PaymentPreManagementContract.View> implements PaymentPreManagementContract.Presenter {

    private RetrofitHelper retrofitHelper;
    private String userId;
    /**
     * Last page requested. It starts at 0, so a getMoreData call before any getData asks for page
     * 1 with a null date.
     */
    private int pageNum;
    /**
     * Date from the latest getData, reused by getMoreData so appended pages belong to the same
     * query.
     */
    private String queryDate;

    @Inject
    public PaymentPreManagementPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        userId = SpUtil.getInstance().getString("user_id", null);
    }

    @Override
    public void getBalance(String type) {
        // Shadows the userId field and re-reads the stored value, so the balance uses the current
        // id while the list keeps the one read at construction.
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
                        // super is not called, so CommonSubscriber's error handling is skipped and
                        // the view receives null as the signal that no balance is available.
                        mView.setBalance(null);
                    }
                })
        );
    }

    @Override
    public void getData(String date) {
        pageNum = 1;
        queryDate = date;
        mView.showProgress();
        // Page size 16 must match the size in getMoreData so that page numbers line up with the
        // records already shown.
        addSubscribe(retrofitHelper.getPaymentPreList(userId, date, pageNum, 16)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<PrePaymentRecordItemBean>>(mView) {
                    @Override
                    public void onNext(List<PrePaymentRecordItemBean> list) {
                        mView.setData(list);
                    }
                })
        );
    }

    @Override
    public void getMoreData() {
        // Pre-increment: after getData loads page 1, the first call requests page 2 and the next
        // one page 3.
        addSubscribe(retrofitHelper.getPaymentPreList(userId, queryDate, ++pageNum, 16)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<PrePaymentRecordItemBean>>(mView) {
                    @Override
                    public void onNext(List<PrePaymentRecordItemBean> list) {
                        mView.setMoreData(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Rolls back the failed page so a retry asks for it again. For example, if
                        // page 2 fails, pageNum returns to 1 and the next call requests page 2
                        // again.
                        pageNum--;
                    }
                })
        );
    }
}

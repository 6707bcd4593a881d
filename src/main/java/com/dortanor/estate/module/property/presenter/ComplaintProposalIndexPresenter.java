/*
 * Serves the complaint and proposal index screen with a single question: whether the stored user
 * has a payment due. isNeedPayment reports needPay(true, payment) on a result and needPay(false,
 * null) on any error, without showing progress. An RxBus subscription opened in the constructor
 * re-runs that check each time a PAY_SUCCESS event is posted, and it reopens itself if its stream
 * errors.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.ComplaintProposalIndexContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class ComplaintProposalIndexPresenter extends RxPresenter<ComplaintProposalIndexContract.View>
		implements ComplaintProposalIndexContract.Presenter {

	private RetrofitHelper retrofitHelper;

	private String userId;

	@Inject
	public ComplaintProposalIndexPresenter(RetrofitHelper retrofitHelper) {
		this.retrofitHelper = retrofitHelper;
		// This is read once here and can be null; isNeedPayment sends it as it is.
		userId = SpUtil.getInstance().getString("user_id", null);
		subscribeRefreshEvent();
	}

	@Override
	public void isNeedPayment() {
		addSubscribe(retrofitHelper.isNeedPayment(userId)
				.compose(RxUtil.rxSchedulerHelper())
				.compose(RxUtil.<String>handleDataResult())
				.compose(RxLifecycleUtils.<String>bindToLifecycle(mView))
				.subscribeWith(new CommonSubscriber<String>(mView) {
					@Override
					public void onError(Throwable t) {
						// The error is not passed to super.onError, so the base subscriber's
						// handling is skipped and the view sees only needPay(false, null).
						mView.needPay(false, null);
					}

					@Override
					public void onNext(String payment) {
						mView.needPay(true, payment);
					}
				}));
	}

	private void subscribeRefreshEvent() {
		addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
				.compose(RxUtil.<RefreshEvent>rxSchedulerHelper())
				.filter(new Predicate<RefreshEvent>() {
					@Override
					public boolean test(RefreshEvent code) {
						return code.getCode() == EventCode.PAY_SUCCESS;
					}
				})
				.subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
					@Override
					public void onNext(RefreshEvent refreshEvent) {
						isNeedPayment();
					}

					@Override
					public void onError(Throwable t) {
						super.onError(t);
						// An errored stream stops delivering events, so a new subscription
						// replaces it.
						subscribeRefreshEvent();
					}
				}));
	}
}

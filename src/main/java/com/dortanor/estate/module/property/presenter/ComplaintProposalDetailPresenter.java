/*
 * Drives the detail screen of one complaint or proposal: it loads the record by id, posts an
 * evaluation, cancels the complaint and checks whether a payment is due for the stored user. The
 * three view-started requests show progress, pass through the scheduler, result and lifecycle
 * transformers, and each reports success through its own view callback. isNeedPayment runs without
 * a progress indicator. It is also re-run from an RxBus subscription opened in the constructor
 * whenever a PAY_SUCCESS event arrives.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.property.ComplaintProposalListItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.property.ApiCancel;
import com.dortanor.estate.model.http.bean.property.ApiComplaintEvaluateAdd;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.ComplaintProposalDetailContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class ComplaintProposalDetailPresenter extends RxPresenter<ComplaintProposalDetailContract.View>
		implements ComplaintProposalDetailContract.Presenter {

	private RetrofitHelper retrofitHelper;

	private String userId;

	@Inject
	public ComplaintProposalDetailPresenter(RetrofitHelper retrofitHelper) {
		this.retrofitHelper = retrofitHelper;
		// This is read once at construction and can be null; only isNeedPayment uses it.
		userId = SpUtil.getInstance().getString("user_id", null);
		subscribeRefreshEvent();
	}

	@Override
	public void getComplaintDetail(String complaintId) {
		mView.showProgress();
		addSubscribe(retrofitHelper.getComplaintDetail(complaintId)
				.compose(RxUtil.rxSchedulerHelper())
				.compose(RxUtil.<ComplaintProposalListItemBean>handleCommonResult())
				.compose(RxLifecycleUtils.<ComplaintProposalListItemBean>bindToLifecycle(mView))
				.subscribeWith(new CommonSubscriber<ComplaintProposalListItemBean>(mView) {
					@Override
					public void onNext(ComplaintProposalListItemBean complaintProposalListItemBean) {
						mView.setComplaintDetail(complaintProposalListItemBean);
					}
				}));
	}

	@Override
	public void addComplaintEvaluate(ApiComplaintEvaluateAdd addEvaluateBean) {
		mView.showProgress();
		// No data from the response body is used; reaching onNext alone signals success to the
		// view.
		addSubscribe(retrofitHelper.addComplaintEvaluate(addEvaluateBean)
				.compose(RxUtil.<BaseResponse>rxSchedulerHelper())
				.compose(RxUtil.<BaseResponse>handleBaseResult())
				.compose(RxLifecycleUtils.<BaseResponse>bindToLifecycle(mView))
				.subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
					@Override
					public void onNext(BaseResponse baseResponse) {
						mView.addEvaluateSuccess();
					}
				}));
	}

	@Override
	public void cancelComplaint(ApiCancel cancelBean) {
		mView.showProgress();
		// This follows the same flow as addComplaintEvaluate but ends in cancelSuccess.
		addSubscribe(retrofitHelper.cancelComplaint(cancelBean)
				.compose(RxUtil.<BaseResponse>rxSchedulerHelper())
				.compose(RxUtil.<BaseResponse>handleBaseResult())
				.compose(RxLifecycleUtils.<BaseResponse>bindToLifecycle(mView))
				.subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
					@Override
					public void onNext(BaseResponse baseResponse) {
						mView.cancelSuccess();
					}
				}));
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
						// Every error is mapped to needPay(false, null) without calling
						// super.onError, so the base subscriber does not handle it.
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
						// Only PAY_SUCCESS events pass, so other refresh codes on the bus do not
						// trigger a payment recheck.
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
						// It resubscribes after an error because the terminated stream would no
						// longer receive bus events.
						subscribeRefreshEvent();
					}
				}));
	}
}

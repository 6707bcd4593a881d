/*
 * Drives the screen for filing a new complaint or proposal: it loads complaint types, submits the
 * form, uploads photos one after another and reports whether a payment is due. Each request is
 * registered with addSubscribe, bound to the view's lifecycle and ends in a view callback, and
 * three of the four show progress first. The user id is read once from SpUtil at construction and
 * is used only by isNeedPayment. A bus subscription opened in the constructor re-runs
 * isNeedPayment whenever a PAY_SUCCESS refresh event arrives.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.EstateApplication;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.common.ImageItem;
import com.dortanor.estate.model.bean.property.ComplaintTypeItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.property.ApiComplaintAdd;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonHttpResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.ComplaintProposalAddContract;
import com.dortanor.estate.utils.FileSizeUtil;
import com.dortanor.estate.utils.ImageSizeUtil;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class ComplaintProposalAddPresenter extends RxPresenter<ComplaintProposalAddContract.View>
		implements ComplaintProposalAddContract.Presenter {

	private RetrofitHelper retrofitHelper;

	private String userId;
	/**
	 * Collects the URLs returned by every upload of the current uploadImage call, in item order,
	 * and is cleared at the start of each call.
	 */
	private List<String> photoUrls;
	/**
	 * Counts the images whose upload has returned so far in the current batch; it is compared with
	 * the batch size to know when all are done.
	 */
	private int uploadCount;

	@Inject
	public ComplaintProposalAddPresenter(RetrofitHelper retrofitHelper) {
		this.retrofitHelper = retrofitHelper;
		photoUrls = new ArrayList<>();
		// This can be null when no user id was stored, and nothing later in this class updates it.
		userId = SpUtil.getInstance().getString("user_id", null);
		subscribeRefreshEvent();
	}

	@Override
	public void addComplaint(ApiComplaintAdd addComplaintBean) {
		mView.showProgress();
		addSubscribe(retrofitHelper.addComplaintProposal(addComplaintBean)
				.compose(RxUtil.<BaseResponse>rxSchedulerHelper())
				.compose(RxUtil.<BaseResponse>handleBaseResult())
				.compose(RxLifecycleUtils.<BaseResponse>bindToLifecycle(mView))
				.subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
					@Override
					public void onNext(BaseResponse baseResponse) {
						mView.addSuccess();
					}
				}));
	}

	@Override
	public void getComplaintType() {
		mView.showProgress();
		addSubscribe(retrofitHelper.getComplaintType()
				.compose(RxUtil.rxSchedulerHelper())
				.compose(RxUtil.<List<ComplaintTypeItemBean>>handleCommonResult())
				.compose(RxLifecycleUtils.<List<ComplaintTypeItemBean>>bindToLifecycle(mView))
				.subscribeWith(new CommonSubscriber<List<ComplaintTypeItemBean>>(mView) {
					@Override
					public void onNext(List<ComplaintTypeItemBean> complaintTypeItemBeans) {
						mView.setComplaintType(complaintTypeItemBeans);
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
						// Any error reaching this subscriber is read as no payment due, and
						// super.onError is not called, so the base subscriber's error handling is
						// skipped.
						mView.needPay(false, null);
					}

					@Override
					public void onNext(String payment) {
						mView.needPay(true, payment);
					}
				}));
	}

	@Override
	public void uploadImage(final List<ImageItem> items) {
		mView.showProgress();

		// Both fields are reset first so a new batch starts from zero instead of appending to the
		// URLs of an earlier batch.
		uploadCount = 0;
		photoUrls.clear();

		// concatMap waits for each item's upload to finish before starting the next, so uploads
		// run one at a time and URLs arrive in list order; if any upload fails, the whole stream
		// errors and uploadSuccess is not called.
		addSubscribe(Flowable.fromIterable(items)
				.concatMap(new Function<ImageItem, Publisher<List<String>>>() {
					@Override
					public Publisher<List<String>> apply(final ImageItem imageItem) {
						// defer postpones the size check, compression and file creation until this
						// item's turn comes in the sequence.
						return Flowable.defer(new Callable<Publisher<CommonHttpResponse<List<String>>>>() {
						@Override
						public Publisher<CommonHttpResponse<List<String>>> call() {

						double imageMB = FileSizeUtil.getFileOrFilesSize(imageItem.path, 2);
						// Only files whose measured size is above 100 are compressed; the rest are
						// sent unchanged.
						if (imageMB > 100) {
							try {
								// The compressed file's path replaces imageItem.path, so the
								// caller's item now points at the new file.
								imageItem.path = ImageSizeUtil.compressNoteImage(EstateApplication.getInstance(), imageItem.path,
										new File(imageItem.path).getName(), 80);
							} catch (FileNotFoundException e) {
								// If compression throws FileNotFoundException, the path is left as
								// it was and the upload goes ahead with it.
								e.printStackTrace();
							}
						}

						return retrofitHelper.uploadPhoto(new File(imageItem.path), 2);
						}
						})
								.compose(RxUtil.rxSchedulerHelper())
								.compose(RxUtil.<List<String>>handleCommonResult())
								.compose(RxLifecycleUtils.<List<String>>bindToLifecycle(mView));
					}
				})
				.subscribeWith(new CommonSubscriber<List<String>>(mView) {
					@Override
					public void onNext(List<String> strings) {
						uploadCount++;
						photoUrls.addAll(strings);
						// Example: with three items, the third onNext brings uploadCount to 3,
						// which equals items.size(), so the view gets every collected URL. An
						// empty list emits nothing, so uploadSuccess is not called.
						if (uploadCount == items.size()) {
							mView.uploadSuccess(photoUrls);
						}
					}
				}));
	}

	/**
	 * Listens on the shared RxBus for PAY_SUCCESS and then rechecks the payment; the constructor
	 * calls it.
	 */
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
						// An errored Flowable delivers nothing more, so a fresh subscription is
						// opened to keep receiving later events.
						subscribeRefreshEvent();
					}
				}));
	}
}

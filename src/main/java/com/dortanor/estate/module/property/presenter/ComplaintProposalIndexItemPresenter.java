/*
 * Loads one tab of the paged complaint list for the stored user, filtered by status and category,
 * and keeps it current. getData resets to page 0 and remembers the filter; getMoreData asks for
 * the next page with the same filter, appends it, and rolls page back on failure. Three RxBus
 * subscriptions opened in the constructor reload the list with the remembered filter when an add,
 * evaluate or cancel event matches the current status. loadGeneration ties each load-more reply to
 * the reload that preceded it.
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
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.ComplaintProposalIndexItemContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class ComplaintProposalIndexItemPresenter extends RxPresenter<ComplaintProposalIndexItemContract.View>
		implements ComplaintProposalIndexItemContract.Presenter {

	private RetrofitHelper retrofitHelper;

	private String userId;
	/**
	 * Index of the last page requested, starting at 0; getMoreData raises it before asking.
	 */
	private int page = 0;
	/**
	 * Counts fresh loads so a load-more request started before a reload can be recognised.
	 */
	private int loadGeneration = 0;
	private int category;
	/**
	 * Filter of the most recent getData call. Both stay 0 until getData runs, and the event
	 * filters read status when each event arrives.
	 */
	private int status;

	@Inject
	public ComplaintProposalIndexItemPresenter(RetrofitHelper retrofitHelper) {
		this.retrofitHelper = retrofitHelper;
		userId = SpUtil.getInstance().getString("user_id", null);

		subscribeEvent1004();
		subscribeEvent1005();
		subscribeEvent1006();
	}

	@Override
	public void getData(int status, int category) {
		page = 0;
		// Bumping the generation here makes any load-more still in flight ignore its reply and
		// leave page alone.
		loadGeneration++;
		this.status = status;
		this.category = category;
		mView.showProgress();
		// Pages hold 16 entries, and this request always asks for page 0.
		addSubscribe(retrofitHelper.getComplaintList(userId, category, status, page, 16)
				.compose(RxUtil.rxSchedulerHelper())
				.compose(RxUtil.<List<ComplaintProposalListItemBean>>handleCommonResult())
				.compose(RxLifecycleUtils.<List<ComplaintProposalListItemBean>>bindToLifecycle(mView))
				.subscribeWith(new CommonSubscriber<List<ComplaintProposalListItemBean>>(mView) {
					@Override
					public void onNext(List<ComplaintProposalListItemBean> complaintProposalListItemBeans) {
						mView.setData(complaintProposalListItemBeans);
					}
				}));
	}

	@Override
	public void getMoreData() {
		final int generation = loadGeneration;
		// Example: after getData, page is 0. This call raises it to 1 before sending, and a
		// failure in the same generation takes it back to 0, so the next try asks for page 1
		// again.
		addSubscribe(retrofitHelper.getComplaintList(userId, category, status, ++page, 16)
				.compose(RxUtil.rxSchedulerHelper())
				.compose(RxUtil.<List<ComplaintProposalListItemBean>>handleCommonResult())
				.compose(RxLifecycleUtils.<List<ComplaintProposalListItemBean>>bindToLifecycle(mView))
				.subscribeWith(new CommonSubscriber<List<ComplaintProposalListItemBean>>(mView) {
					@Override
					public void onNext(List<ComplaintProposalListItemBean> complaintProposalListItemBeans) {
						// A reload happened after this request started, so the page belongs to the
						// old list and is discarded.
						if (generation != loadGeneration) {
							return;
						}
						mView.setMore(complaintProposalListItemBeans);
					}

					@Override
					public void onError(Throwable t) {
						super.onError(t);
						// A reload in between has already reset page, so the decrement is done
						// only within the same generation, where it undoes this call's own
						// increment.
						if (generation == loadGeneration) {
							page--;
						}
					}
				}));
	}

	private void subscribeEvent1004() {
		addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
				.compose(RxUtil.<RefreshEvent>rxSchedulerHelper())
				.filter(new Predicate<RefreshEvent>() {
					@Override
					public boolean test(RefreshEvent code) {
						// This reloads on COMPLAINT_LIST_ADD only while the current status is 0 or
						// 1; other tabs ignore the event.
						return code.getCode() == EventCode.COMPLAINT_LIST_ADD
								&& (status == 0 || status == 1);
					}
				})
				.subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
					@Override
					public void onNext(RefreshEvent refreshEvent) {
						getData(status, category);
					}

					@Override
					public void onError(Throwable t) {
						super.onError(t);
						// Resubscribing keeps this tab listening after an error ends the stream;
						// the other two subscriptions do the same.
						subscribeEvent1004();
					}
				}));
	}

	private void subscribeEvent1005() {
		addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
				.compose(RxUtil.<RefreshEvent>rxSchedulerHelper())
				.filter(new Predicate<RefreshEvent>() {
					@Override
					public boolean test(RefreshEvent code) {
						// This reloads on COMPLAINT_LIST_EVALUATE for every status except 1.
						return code.getCode() == EventCode.COMPLAINT_LIST_EVALUATE
								&& 1 != status;
					}
				})
				.subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
					@Override
					public void onNext(RefreshEvent refreshEvent) {
						getData(status, category);
					}

					@Override
					public void onError(Throwable t) {
						super.onError(t);
						subscribeEvent1005();
					}
				}));
	}

	private void subscribeEvent1006() {
		addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
				.compose(RxUtil.<RefreshEvent>rxSchedulerHelper())
				.filter(new Predicate<RefreshEvent>() {
					@Override
					public boolean test(RefreshEvent code) {
						// This reloads on COMPLAINT_LIST_CANCEL only while status is 0 or 1.
						return code.getCode() == EventCode.COMPLAINT_LIST_CANCEL
								&& (1 == status || status == 0);
					}
				})
				.subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
					@Override
					public void onNext(RefreshEvent refreshEvent) {
						getData(status, category);
					}

					@Override
					public void onError(Throwable t) {
						super.onError(t);
						subscribeEvent1006();
					}
				}));
	}
}

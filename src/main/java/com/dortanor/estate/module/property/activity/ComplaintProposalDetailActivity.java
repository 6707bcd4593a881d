/*
 * Shows one complaint or proposal by id and lets the user cancel it while pending or rate it once
 * handled. The id comes from the launching intent, and initEventAndData asks the presenter for the
 * record and for the payment state. The presenter answers through setComplaintDetail and needPay.
 * setComplaintDetail picks the icon, the label and which ViewStub sections to inflate from the
 * record's TsStatus and IsEvaluate. After a successful cancel or rating, the screen posts a
 * RefreshEvent on RxBus and fetches the record again, so the same render path draws the new state.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.property.ComplaintProposalListItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.bean.property.ApiCancel;
import com.dortanor.estate.model.http.bean.property.ApiComplaintEvaluateAdd;
import com.dortanor.estate.module.common.activity.CommonImagePreviewActivity;
import com.dortanor.estate.module.common.adapter.CommonDetailImageAdapter;
import com.dortanor.estate.module.property.contract.ComplaintProposalDetailContract;
import com.dortanor.estate.module.property.presenter.ComplaintProposalDetailPresenter;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.MarqueeTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ComplaintProposalDetailActivity extends BaseActivity<ComplaintProposalDetailPresenter> implements ComplaintProposalDetailContract.View {
	/**
	 * Read once from the "ID" extra and reused for every detail reload, cancel request and rating
	 * request.
	 */
	private String complaintId;
	private ImageView stateIcon;
	private TextView stateName;
	/**
	 * The four section fields stay null until their ViewStub is inflated, and each show method
	 * returns early while its field is still null.
	 */
	private ConstraintLayout refusedLayout;
	private ConstraintLayout acceptLayout;
	private ConstraintLayout evaluateLayout;
	private ConstraintLayout evaluatedLayout;
	private Button cancelButton;
	private TextView typeName;
	private TextView house;
	private TextView time;
	private TextView content;
	private RecyclerView imageList;
	private CommonDetailImageAdapter imageAdapter;
	private MarqueeTextView tipsView; // 跑马灯通知

	/**
	 * 跳转详情
	 */
	public static void start(Context context, String id) {
		Intent intent = new Intent(context, ComplaintProposalDetailActivity.class);
		// The key "ID" must match the one read back in initEventAndData.
		intent.putExtra("ID", id);
		context.startActivity(intent);
	}

	@Override
	public void addEvaluateSuccess() {
		// The event is posted before the reload so that subscribers can refresh. The reload then
		// sends the updated record through setComplaintDetail, which hides the rating form and
		// shows the rated section.
		RxBus.getDefault().post(new RefreshEvent(EventCode.COMPLAINT_LIST_EVALUATE));
		ToastUtil.showToast(getString(R.string.estate_complaint_proposal_detail_satisfy_success));
		mPresenter.getComplaintDetail(complaintId);
	}

	@Override
	public void cancelSuccess() {
		// Follows the same order as a rating: notify, toast, then fetch again so the cancelled
		// state is drawn.
		RxBus.getDefault().post(new RefreshEvent(EventCode.COMPLAINT_LIST_CANCEL));
		ToastUtil.showToast(getString(R.string.estate_complaint_proposal_detail_cancel_success));
		mPresenter.getComplaintDetail(complaintId);
	}

	@Override
	public void dismissProgress() {
		dismissLoading();
	}

	@Override
	protected int getLayout() {
		return R.layout.estate_activity_complaint_proposal_detail;
	}

	@Override
	protected void initEventAndData() {
		tipsView = findViewById(R.id.tips);
		stateIcon = findViewById(R.id.state_icon);
		stateName = findViewById(R.id.state_name);
		imageList = findViewById(R.id.image_list);
		typeName = findViewById(R.id.type_name);
		house = findViewById(R.id.house);
		time = findViewById(R.id.time);
		content = findViewById(R.id.content);
		cancelButton = findViewById(R.id.cancel_btn);

		// Starts with no data; the pictures arrive later through setComplaintDetail.
		imageAdapter = new CommonDetailImageAdapter(null);
		RecyclerViewHelper.initRecyclerViewH(mContext, imageList, imageAdapter);
		// A missing extra gives null here, and that null is passed to the presenter unchanged.
		complaintId = getIntent().getStringExtra("ID");
		mPresenter.getComplaintDetail(complaintId);
		mPresenter.isNeedPayment();
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected void initListeners() {
		// 取消投诉
		addSubscribe(RxView.clicks(cancelButton)
				.throttleFirst(1L, TimeUnit.SECONDS)
				.compose(RxLifecycleUtils.bindToLifecycle(this))
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						// The throttleFirst above lets one tap through per second, so a double tap
						// sends a single cancel. The user id falls back to null when none is
						// stored.
						String userId = SpUtil.getInstance().getString("user_id", null);
						mPresenter.cancelComplaint(new ApiCancel(userId, complaintId));
					}
				})
		);
		// 附件
		imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Copies the adapter data into a new list sized to match, then opens the preview
				// at the tapped position.
				ArrayList<String> data = new ArrayList<>(imageAdapter.getData().size());
				data.addAll(imageAdapter.getData());
				CommonImagePreviewActivity.start(mContext, data, position);
			}
		});
		addSubscribe(RxView.clicks(tipsView)
				.throttleFirst(1L, TimeUnit.SECONDS)
				.compose(RxLifecycleUtils.bindToLifecycle(this))
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						// Tapping the payment notice opens UserPropertyActivity with the value
						// 8193 and no extra argument.
						UserPropertyActivity.start(mContext, 8193, null);
					}
				})
		);
	}

	@Override
	public void needPay(boolean needPay, String payInfo) {
		if (needPay) {
			// A null or empty payInfo falls back to the default pay notice string.
			tipsView.setText(TextUtils.isEmpty(payInfo) ? getString(R.string.estate_payment_new_pay_info) : payInfo);
			tipsView.startScroll();
			tipsView.setVisibility(View.VISIBLE);
		} else {
			tipsView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null-checked because the field is assigned only in initEventAndData.
		if (tipsView != null) {
			tipsView.stopScroll();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses only a visible marquee that is still running. onResume mirrors this and resumes
		// only a visible one that is paused, so a hidden notice is never touched.
		if (tipsView != null && tipsView.getVisibility() == View.VISIBLE && !tipsView.isPaused()) {
			tipsView.pauseScroll();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (tipsView != null && tipsView.getVisibility() == View.VISIBLE && tipsView.isPaused()) {
			tipsView.resumeScroll();
		}
	}

	@Override
	public void setComplaintDetail(final ComplaintProposalListItemBean bean) {
		// A null bean leaves the screen as it was.
		if (bean == null) return;
		typeName.setText(bean.TsLb);
		time.setText(bean.TsTime);
		content.setText(bean.TsContent);
		house.setText(bean.FcString);
		// With pictures, the adapter shows them. With a null or empty list, it shows a placeholder
		// empty view attached to the list's parent.
		if (bean.TsPicList != null && bean.TsPicList.size() >0) {
			imageAdapter.setNewData(bean.TsPicList);
		} else {
			imageAdapter.setEmptyView(R.layout.estate_layout_common_no_data_detail_image, (ViewGroup) imageList.getParent());
		}
		imageList.setAdapter(imageAdapter);
		// Hidden on every render so that only status 1 shows it again. This matters when the
		// reload after a cancel redraws the page.
		cancelButton.setVisibility(View.GONE);
		final int state = bean.TsStatus;
		// Status values not listed here leave the icon and label untouched. Status 3 always shows
		// the accept section, and then IsEvaluate chooses the next section: 0 or 1 shows the
		// rating form, and any other value, such as 2, shows the rated section.
		switch (state) {
			case 1: // 待处理
				cancelButton.setVisibility(View.VISIBLE);
				stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_to_accept);
				stateName.setText(R.string.estate_complaint_proposal_state_to_be_treated);
				break;
			case 2: // 已受理
				showAcceptLayout(bean);
				stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_accepting);
				stateName.setText(R.string.estate_complaint_proposal_state_admissibility);
				break;
			case 50: // 拒绝受理
				showRefusedLayout(bean);
				stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_refuse);
				stateName.setText(R.string.estate_complaint_proposal_state_refused);
				break;
			case 3: // 已处理
				final int evaluate = bean.IsEvaluate;
				showAcceptLayout(bean);
				if (evaluate == 0 || evaluate == 1) { // 待评价
					showEvaluateLayout();
					stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_evaluate_not);
					stateName.setText(R.string.estate_complaint_proposal_state_to_be_evaluated);
					break;
				} else { // 已评价
					showEvaluatedLayout(bean);
					stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_complete);
					stateName.setText(R.string.estate_complaint_proposal_state_completed);
				}
				break;
			// Cancelled records inflate no extra section and reuse the refused icon.
			case 40: // 已取消
				stateIcon.setImageResource(R.drawable.estate_ic_complaint_proposal_status_refuse);
				stateName.setText(R.string.estate_complaint_proposal_state_cancel);
				break;
		}
	}

	@Override
	public void showError(int errorCode, String msg) {
		ToastUtil.showToast(msg);
	}

	@Override
	public void showProgress() {
		showLoading();
	}

	private void showRefusedLayout(ComplaintProposalListItemBean bean) {
		// After inflate, a ViewStub is detached from its parent, so the parent check inflates it
		// at most once. Later calls reuse the stored field.
		ViewStub stub = findViewById(R.id.refused_layout);
		if (stub != null && stub.getParent() != null) {
			refusedLayout = (ConstraintLayout) stub.inflate();
		}
		if (refusedLayout == null) return;
		TextView refuseText = refusedLayout.findViewById(R.id.refuse_text);
		TextView responsibleTime = refusedLayout.findViewById(R.id.responsible_time);
		refuseText.setText(bean.RefuseContent);
		// The time row shows TsTime, the same value as the main time field.
		responsibleTime.setText(bean.TsTime);
	}

	private void showEvaluatedLayout(ComplaintProposalListItemBean bean) {
		// Hides the rating form if it was inflated earlier, for example when the page reloads
		// right after a successful rating.
		if (evaluateLayout != null) {
			evaluateLayout.setVisibility(View.GONE);
		}
		ViewStub stub = findViewById(R.id.evaluated_layout);
		if (stub != null && stub.getParent() != null) {
			evaluatedLayout = (ConstraintLayout) stub.inflate();
		}
		if (evaluatedLayout == null) return;
		TextView satisfyText = evaluatedLayout.findViewById(R.id.satisfy_text);
		TextView resultText = evaluatedLayout.findViewById(R.id.result);
		// IsSatisfied 2 shows yes and every other value shows no, matching the 2 or 1 that the
		// rating form sends.
		satisfyText.setText(bean.IsSatisfied == 2 ? R.string.estate_yes : R.string.estate_no);
		resultText.setText(bean.IsEvContent);
	}

	private void showAcceptLayout(ComplaintProposalListItemBean bean) {
		ViewStub stub = findViewById(R.id.accept_layout);
		if (stub != null && stub.getParent() != null) {
			acceptLayout = (ConstraintLayout) stub.inflate();
		}
		if (acceptLayout == null) return;
		TextView responsibleName = acceptLayout.findViewById(R.id.responsible_name);
		TextView responsibleTime = acceptLayout.findViewById(R.id.responsible_time);
		TextView responsibleResult = acceptLayout.findViewById(R.id.responsible_result);

		responsibleName.setText(bean.HandlePerson);
		responsibleTime.setText(bean.HandleTime);
		responsibleResult.setText(bean.HandleResult);
	}

	private void showEvaluateLayout() {
		ViewStub stub = findViewById(R.id.evaluate_layout);
		if (stub != null && stub.getParent() != null) {
			evaluateLayout = (ConstraintLayout) stub.inflate();
		}
		if (evaluateLayout == null) return;
		final Switch satisfySwitch = evaluateLayout.findViewById(R.id.satisfy);
		final EditText contentEdit = evaluateLayout.findViewById(R.id.evaluate_content);
		final Button evaluateButton = (Button) evaluateLayout.findViewById(R.id.evaluate_btn);
		addSubscribe(RxView.clicks(evaluateButton)
				.throttleFirst(1L, TimeUnit.SECONDS)
				.compose(RxLifecycleUtils.bindToLifecycle(this))
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						String content = contentEdit.getText().toString();
						// Empty text is rejected with a hint toast, and no request is sent.
						if (TextUtils.isEmpty(content)) {
							ToastUtil.showToast(getString(R.string.estate_complaint_proposal_detail_satisfy_hint));
							return;
						}
						ApiComplaintEvaluateAdd request = new ApiComplaintEvaluateAdd();
						request.Id = complaintId;
						// A checked switch sends 2 and an unchecked one sends 1, the same reading
						// showEvaluatedLayout uses, where 2 means yes.
						request.IsSatisfied = satisfySwitch.isChecked() ? 2 : 1;
						request.IsEvContent = content;
						// On success the presenter calls addEvaluateSuccess, which redraws the
						// page.
						mPresenter.addComplaintEvaluate(request);
					}
				})
		);
	}
}

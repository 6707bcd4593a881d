/*
 * Hosts the complaint list as six tabs over a ViewPager. Each tab is a
 * ComplaintProposalIndexFragment set up through STATUS and EVALUATED arguments, and the selected
 * tab's title is drawn bold. initEventAndData binds the views, asks the presenter whether payment
 * is due, and builds the tabs. The presenter answers through needPay, which shows or hides the
 * scrolling notice. The options menu opens the add screen, and tapping the notice opens the user
 * property screen.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.module.property.contract.ComplaintProposalIndexContract;
import com.dortanor.estate.module.property.fragment.ComplaintProposalIndexFragment;
import com.dortanor.estate.module.property.presenter.ComplaintProposalIndexPresenter;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.MarqueeTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 投诉建议列表
 */
public class ComplaintProposalIndexActivity extends BaseActivity<ComplaintProposalIndexPresenter> implements ComplaintProposalIndexContract.View {
	private ViewPager viewPager;
	private SmartTabLayout tabLayout;
	private MarqueeTextView tipsView; // 跑马灯通知

	/**
	 * 跳转
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ComplaintProposalIndexActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void dismissProgress() {
		dismissLoading();
	}

	@Override
	protected int getLayout() {
		return R.layout.estate_activity_complaint_proposal_index;
	}

	@Override
	protected void initEventAndData() {
		tipsView = findViewById(R.id.tips);
		tabLayout = findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.viewPager);
		mPresenter.isNeedPayment();
		setupTabs();
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected void initListeners() {
		// SmartTabLayout passes the pager's page events on to this listener; only the selection
		// event is used.
		tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int i) {

			}

			@Override
			public void onPageSelected(int i) {
				highlightTab(i);
			}

			@Override
			public void onPageScrolled(int i1, float f,
									   int i2) {
			}
		});
		addSubscribe(RxView.clicks(tipsView)
				.throttleFirst(1L, TimeUnit.SECONDS)
				.compose(RxLifecycleUtils.bindToLifecycle(this))
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						// Uses the same fixed arguments as the detail screen's notice tap.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.estate_menu_complaint_proposal, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tipsView != null) {
			tipsView.stopScroll();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_add) {
			ComplaintProposalAddActivity.start(mContext);
			return true;
		}

		// Items other than action_add fall through to the base handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Touches only a visible notice, pausing it when running and resuming it when paused, so a
		// hidden notice keeps its state.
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
	public void showError(int errorCode, String msg) {
		ToastUtil.showToast(msg);
	}

	@Override
	public void showProgress() {
		showLoading();
	}

	/**
	 * 初始化tab和pager
	 */
	private void setupTabs() {
		// Insertion order is pager position order, so position 0 is the all tab that is bolded at
		// the end.
		FragmentPagerItems pages = new FragmentPagerItems(this);
		Bundle bd0 = new Bundle();
		bd0.putInt("STATUS", 0); // 所有
		// Tabs with no rating filter pass EVALUATED 0.
		bd0.putInt("EVALUATED", 0);
		pages.add(FragmentPagerItem.of(getString(R.string.estate_complaint_proposal_state_all), ComplaintProposalIndexFragment.class, bd0));
		Bundle bd1 = new Bundle();
		bd1.putInt("STATUS", 1); // 待处理
		bd1.putInt("EVALUATED", 0);
		pages.add(FragmentPagerItem.of(getString(R.string.estate_complaint_proposal_state_to_be_treated), ComplaintProposalIndexFragment.class, bd1));
		Bundle bd2 = new Bundle();
		bd2.putInt("STATUS", 2); // 已受理
		bd2.putInt("EVALUATED", 0);
		pages.add(FragmentPagerItem.of(getString(R.string.estate_complaint_proposal_state_admissibility), ComplaintProposalIndexFragment.class, bd2));
		Bundle bd3 = new Bundle();
		bd3.putInt("STATUS", 3); // 已处理
		// This tab and the next share STATUS 3, so the fragment can only tell them apart by
		// EVALUATED.
		bd3.putInt("EVALUATED", 1); // 待评价
		pages.add(FragmentPagerItem.of(getString(R.string.estate_complaint_proposal_state_to_be_evaluated), ComplaintProposalIndexFragment.class, bd3));
		Bundle bd4 = new Bundle();
		bd4.putInt("STATUS", 3); // 已处理
		bd4.putInt("EVALUATED", 2); // 已评价
		pages.add(FragmentPagerItem.of(getString(R.string.estate_complaint_proposal_state_completed), ComplaintProposalIndexFragment.class, bd4));
		Bundle bd5 = new Bundle();
		bd5.putInt("STATUS", 50); // 拒绝
		bd5.putInt("EVALUATED", 0);
		pages.add(FragmentPagerItem.of(getString(R.string.estate_complaint_proposal_state_refused), ComplaintProposalIndexFragment.class, bd5));

		FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setViewPager(viewPager);
		// Called directly because the pager reports a selection only on later page changes;
		// without it, the first tab would start unbolded.
		highlightTab(0);
	}

	/**
	 * tab标签页加粗
	 */
	private void highlightTab(int position) {
		// Does nothing until setupTabs has attached the adapter.
		if (viewPager.getAdapter() == null) return;

		for (int i = 0, count = viewPager.getAdapter().getCount(); i < count; i++) {
			// Relies on each tab view from the tab layout holding a custom_text view.
			TextView tabTitle = tabLayout.getTabAt(i).findViewById(R.id.custom_text);
			if (i == position) {
				// Fake bold thickens the drawn text without changing the typeface. Every other tab
				// is reset, so only the selected title stays bold.
				tabTitle.getPaint().setFakeBoldText(true);
			} else {
				tabTitle.getPaint().setFakeBoldText(false);
			}
		}
	}
}

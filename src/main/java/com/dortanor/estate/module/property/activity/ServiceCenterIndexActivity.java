/*
 * Shows the service request list as six tabs, each a ServiceCenterIndexFragment filtered by the
 * STATUS and EVALUATED values in its bundle. It also shows a payment notice marquee when the
 * presenter reports that a payment is due. initEventAndData requests the notice and builds the
 * tabs, and page changes bold the selected tab's title. The menu's add action opens
 * ServiceCenterAddActivity, while the lifecycle methods pause, resume and stop the marquee scroll.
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
import com.dortanor.estate.module.property.contract.ServiceCenterIndexContract;
import com.dortanor.estate.module.property.fragment.ServiceCenterIndexFragment;
import com.dortanor.estate.module.property.presenter.ServiceCenterIndexPresenter;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.widgets.MarqueeTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 描述 服务中心索引页面
 */

public class ServiceCenterIndexActivity extends BaseActivity<ServiceCenterIndexPresenter>
        implements ServiceCenterIndexContract.View {

    private MarqueeTextView tipsView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    public static void start(Context context) {
        Intent starter = new Intent(context, ServiceCenterIndexActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_service_center_index;
    }

    @Override
    protected void initEventAndData() {
        tipsView = findViewById(R.id.tips);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // The notice request is sent before the tabs are built, and its answer arrives later
        // through needPay.
        mPresenter.isNeedPayment();
        setupTabs();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        // The listener is registered on the tab layout, which passes on the pager's page events
        // once setViewPager has linked them; only selection is handled here.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        addSubscribe(RxView.clicks(tipsView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Uses the same shortcut as the detail screen: it opens the user property
                        // screen with code 8193.
                        UserPropertyActivity.start(mContext, 8193, null);
                    }
                }));
    }

    @Override
    public void needPay(boolean needPay, String content) {
        if (needPay) {
            // Empty notice text falls back to the default payment message.
            tipsView.setText(TextUtils.isEmpty(content) ? getString(R.string.estate_payment_new_pay_info) : content);
            tipsView.startScroll();
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.estate_menu_service_center, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a teardown before initEventAndData has found the view; otherwise
        // the marquee scroll is stopped.
        if (tipsView != null) {
            tipsView.stopScroll();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_add) {
            ServiceCenterAddActivity.start(mContext);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a visible marquee that is still running gets paused, so a hidden notice or a
        // repeated pause leaves its state unchanged.
        if (tipsView != null && tipsView.getVisibility() == View.VISIBLE && !tipsView.isPaused()) {
            tipsView.pauseScroll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause by resuming only a visible marquee that is currently paused.
        if (tipsView != null && tipsView.getVisibility() == View.VISIBLE && tipsView.isPaused()) {
            tipsView.resumeScroll();
        }
    }

    private void setupTabs() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        Bundle bundle = new Bundle();
        // The "all" tab passes a null STATUS and EVALUATED 0, so its bundle carries no status
        // value.
        bundle.putString("STATUS", null);
        bundle.putInt("EVALUATED", 0);
        pages.add(FragmentPagerItem.of(getString(R.string.estate_complaint_proposal_state_all),
                ServiceCenterIndexFragment.class, bundle));

        Bundle bundle1 = new Bundle();
        bundle1.putString("STATUS", "待处理");
        bundle1.putInt("EVALUATED", 0);
        pages.add(FragmentPagerItem.of(getString(R.string.estate_service_center_state_to_be_treated),
                ServiceCenterIndexFragment.class, bundle1));

        Bundle bundle2 = new Bundle();
        bundle2.putString("STATUS", "办理中");
        bundle2.putInt("EVALUATED", 0);
        pages.add(FragmentPagerItem.of(getString(R.string.estate_service_center_state_in_service),
                ServiceCenterIndexFragment.class, bundle2));

        Bundle bundle3 = new Bundle();
        // These two tabs share the "已办结" status and differ only by EVALUATED: 1 for the
        // to-be-evaluated tab and 2 for the completed tab, while the other tabs use 0.
        bundle3.putString("STATUS", "已办结");
        bundle3.putInt("EVALUATED", 1);
        pages.add(FragmentPagerItem.of(getString(R.string.estate_service_center_state_to_be_evaluated),
                ServiceCenterIndexFragment.class, bundle3));

        Bundle bundle4 = new Bundle();
        bundle4.putString("STATUS", "已办结");
        bundle4.putInt("EVALUATED", 2);
        pages.add(FragmentPagerItem.of(getString(R.string.estate_service_center_state_completed),
                ServiceCenterIndexFragment.class, bundle4));

        Bundle bundle5 = new Bundle();
        bundle5.putString("STATUS", "已拒绝");
        bundle5.putInt("EVALUATED", 0);
        pages.add(FragmentPagerItem.of(getString(R.string.estate_service_center_state_refused),
                ServiceCenterIndexFragment.class, bundle5));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // setViewPager comes after setAdapter so the tab layout can read the page count and titles
        // from the adapter.
        tabLayout.setViewPager(viewPager);
        // The pager does not report its first page as selected, so the first tab is bolded here
        // directly.
        highlightTab(0);
    }

    private void highlightTab(int position) {
        // Returns early when no adapter is set, because the tab count comes from the adapter.
        if (viewPager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View tab = tabLayout.getTabAt(i);
            TextView tabTextView = tab.findViewById(R.id.custom_text);
            // Each tab view must contain a custom_text TextView. Fake bold makes the selected
            // title bold and clears it on the rest, so selecting position 2 bolds only the third
            // tab.
            tabTextView.getPaint().setFakeBoldText(i == position);
        }
    }

    /**
     * Loading and error reports from the presenter are ignored on this screen.
     */
    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public void showProgress() {

    }
}

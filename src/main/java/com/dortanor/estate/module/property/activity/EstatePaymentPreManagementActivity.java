/*
 * Shows the prepaid account's balance in a list header and a paged list of its records, with
 * pull-to-refresh and load-more. The record id from the intent is passed to the presenter for both
 * the balance and the first page, at start and on each refresh, and onLoadMoreRequested asks for
 * the following page. setBalance formats the balance into the header, setData replaces the list
 * and setMoreData appends to it, each deciding from the page size whether more can load. Errors
 * show a full error view when the list is empty and a toast otherwise.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.model.bean.payment.PrePaymentRecordItemBean;
import com.dortanor.estate.module.property.adapter.PaymentPreManagementAdapter;
import com.dortanor.estate.module.property.contract.PaymentPreManagementContract;
import com.dortanor.estate.module.property.presenter.PaymentPreManagementPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 预存账户管理
 */

public class EstatePaymentPreManagementActivity extends BaseActivity<PaymentPreManagementPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PaymentPreManagementContract.View {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private PaymentPreManagementAdapter adapter;
    private String recordId;
    private TextView totalMoneyView;

    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, EstatePaymentPreManagementActivity.class)
                .putExtra("ID", id));
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_payment_pre_management;
    }

    @Override
    protected void initEventAndData() {
        recordId = getIntent().getStringExtra("ID");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Inflated against the RecyclerView's parent for layout params but not attached, since the
        // adapter adds it as a header.
        ConstraintLayout headerView = (ConstraintLayout) (LayoutInflater.from(mContext).inflate(R.layout.estate_header_payment_pre_management, (ViewGroup) recyclerView.getParent(),
                false));
        totalMoneyView = (TextView) headerView.findViewById(R.id.total_money);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.estate_color_dd).sizeResId(R.dimen.estate_divider_height).build());
        SwipeRefreshHelper.init(refreshLayout, this);
        adapter = new PaymentPreManagementAdapter(null);
        // Keeps the header visible while the empty view is shown, so the balance stays on screen
        // with no records.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        mPresenter.getBalance(recordId);
        mPresenter.getData(recordId);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onRefresh() {
        mPresenter.getBalance(recordId);
        mPresenter.getData(recordId);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void setBalance(String balance) {
        // Empty balance counts as zero; e.g. "12.5" shows as 12.50 and "" as 0.00.
        DecimalFormat df = new DecimalFormat("#0.00");
        showBalance(df.format(new BigDecimal(TextUtils.isEmpty(balance) ? "0" : balance)));
    }

    @Override
    public void setData(List<PrePaymentRecordItemBean> data) {
        if (data != null && data.size() != 0) {
            adapter.setNewData(data);
            // A page smaller than 16 items is taken as the last one, so load-more is closed; a
            // full page leaves it open.
            if (data.size() < 16) {
                adapter.loadMoreEnd();
            }
        } else {
            // Clears the list in place and shows the no-data view, with the header kept by
            // setHeaderAndEmpty.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
        }
    }

    @Override
    public void setMoreData(List<PrePaymentRecordItemBean> data) {
        if (data != null && data.size() != 0) {
            adapter.addData(data);
            // A full page of 16 means more may follow, so loading is only marked complete; a short
            // or empty page ends it.
            if (data.size() < 16) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // With nothing listed, the empty view tells a server error from a missing network by
        // connectivity, and the adapter is set on the RecyclerView again.
        if (adapter.getData().size() == 0) {
            if (SystemUtil.isNetworkConnected()) {
                adapter.setEmptyView(R.layout.estate_layout_common_service_error, (ViewGroup) recyclerView.getParent());
            } else {
                adapter.setEmptyView(R.layout.estate_layout_common_net_error, (ViewGroup) recyclerView.getParent());
            }
            recyclerView.setAdapter(adapter);
        } else {
            // With records shown, a page load in progress is marked failed, and the message is
            // toasted either way.
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
            ToastUtil.showToast(errorMsg);
        }
    }

    @Override
    public void showProgress() {
        // Only the refresh spinner shows progress, and the state checks avoid setting it twice.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示预存账户余额
     */
    private void showBalance(String balance) {
        totalMoneyView.setText(new SpanUtils()
                .appendLine(getString(R.string.estate_payment_pre_management_balance))
                .append(getString(R.string.estate_money_chinese_format, balance))
                .setForegroundColor(Color.rgb(249, 83, 54))
                .setFontSize(20, true)
                .create());
    }

}

/*
 * Shows a paged, pull-to-refresh list of service-center items and opens
 * ServiceCenterDetailActivity with the tapped item's Id. The STATUS and EVALUATED arguments from
 * onCreate are sent with the first request in initEventAndData and with every refresh. Results
 * come back through setData for a first page, setMore for later pages and showError for failures.
 * Paging stops as soon as a batch holds fewer than 16 items.
 */
package com.dortanor.estate.module.property.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseFragment;
import com.dortanor.estate.model.bean.property.ServiceCenterListItemBean;
import com.dortanor.estate.module.property.activity.ServiceCenterDetailActivity;
import com.dortanor.estate.module.property.adapter.ServiceCenterIndexAdapter;
import com.dortanor.estate.module.property.contract.ServiceCenterIndexItemContract;
import com.dortanor.estate.module.property.presenter.ServiceCenterIndexItemPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ServiceCenterIndexFragment extends BaseFragment<ServiceCenterIndexItemPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ServiceCenterIndexItemContract.View {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ServiceCenterIndexAdapter adapter;

    /**
     * STATUS is read as a String here, so it is null when the argument is missing, while EVALUATED
     * is an int that defaults to 0.
     */
    private String status;
    private int evaluated;

    @Override
    public void dismissProgress() {
        // Clears the spinner only when it is refreshing, so extra calls are harmless; the null
        // check covers calls made before initEventAndData.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.estate_fragment_property_index;
    }

    @Override
    protected void initEventAndData() {
        refreshLayout = mRootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = mRootView.findViewById(R.id.recycler_view);

        SwipeRefreshHelper.init(refreshLayout, this);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.estate_color_dd)
                .sizeResId(R.dimen.estate_divider_height)
                .marginResId(R.dimen.estate_dp_16, R.dimen.estate_dp_0)
                .build();
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Created empty; data is filled in later by setData. The load-more listener is bound to
        // this RecyclerView so that reaching the end calls onLoadMoreRequested.
        adapter = new ServiceCenterIndexAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        // Initial request with the filters taken from the arguments.
        mPresenter.getData(status, evaluated);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceCenterListItemBean itemBean = (ServiceCenterListItemBean) adapter.getItem(position);
                // A position outside the adapter's data gives a null item, and the tap is ignored.
                if (itemBean == null) {
                    return;
                }
                ServiceCenterDetailActivity.start(mContext, itemBean.Id);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both filters must be set here, before initEventAndData sends the first request.
        if (getArguments() != null) {
            status = getArguments().getString("STATUS");
            evaluated = getArguments().getInt("EVALUATED");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Next page; the request carries no page number from this side.
        mPresenter.getMoreData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the first-page request with the same filters.
        mPresenter.getData(status, evaluated);
    }

    @Override
    public void setData(List<ServiceCenterListItemBean> data) {
        // A null or empty result wipes the previous rows and shows the no-data layout.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(data);
            // For example, a first page of 12 items ends load-more, while 16 items keeps it
            // active.
            if (data.size() < 16) {
                adapter.loadMoreEnd();
            }
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMore(List<ServiceCenterListItemBean> data) {
        // An empty batch ends paging. A non-empty batch is appended, then paging ends if it has
        // under 16 items; otherwise the load is marked complete and the next scroll can fetch
        // more.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            if (data.size() < 16) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Errors that arrive before the adapter and list exist are ignored.
        if (adapter == null || recyclerView == null) {
            return;
        }
        // When the list is empty, the error becomes an empty view: code -500 uses the no-data
        // layout, and any other code uses the service-error layout if a network is connected or
        // the network-error layout if not.
        if (adapter.getData().size() == 0) {
            if (code == -500) {
                adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
            } else {
                if (SystemUtil.isNetworkConnected()) {
                    adapter.setEmptyView(R.layout.estate_layout_common_service_error, (ViewGroup) recyclerView.getParent());
                } else {
                    adapter.setEmptyView(R.layout.estate_layout_common_net_error, (ViewGroup) recyclerView.getParent());
                }
            }
            recyclerView.setAdapter(adapter);
        } else {
            // When rows are present they stay visible; the error is toasted, and an in-progress
            // load-more is marked failed so it can be retried.
            ToastUtil.showToast(msg);
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        // Starts the spinner only when it is not already running.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }
}

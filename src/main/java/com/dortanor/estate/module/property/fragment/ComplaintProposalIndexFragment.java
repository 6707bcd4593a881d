/*
 * Shows a paged, pull-to-refresh list of complaint and proposal items and opens a detail screen
 * when an item is tapped. The STATUS and EVALUATED arguments read in onCreate are kept as filters
 * and passed to the presenter on the first load and on each refresh; the presenter answers through
 * setData, setMore and showError. The adapter also drives paging: a batch of fewer than 16 items
 * ends load-more, while a full batch leaves it open for the next onLoadMoreRequested.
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
import com.dortanor.estate.model.bean.property.ComplaintProposalListItemBean;
import com.dortanor.estate.module.property.activity.ComplaintProposalDetailActivity;
import com.dortanor.estate.module.property.adapter.ComplaintProposalIndexAdapter;
import com.dortanor.estate.module.property.contract.ComplaintProposalIndexItemContract;
import com.dortanor.estate.module.property.presenter.ComplaintProposalIndexItemPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ComplaintProposalIndexFragment extends BaseFragment<ComplaintProposalIndexItemPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ComplaintProposalIndexItemContract.View {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ComplaintProposalIndexAdapter adapter;

    /**
     * Filters taken from the fragment arguments; both stay 0 when no arguments are set.
     */
    private int status;
    private int evaluated;

    @Override
    public void dismissProgress() {
        // Clears the spinner only if it is showing, so repeated calls do nothing; the null check
        // covers calls that arrive before the views are found.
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

        // Starts with no items, and rows arrive later through setData. Load-more is tied to this
        // RecyclerView, so scrolling near the end calls onLoadMoreRequested.
        adapter = new ComplaintProposalIndexAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        // First page request, using the filters read in onCreate.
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
                ComplaintProposalListItemBean itemBean = (ComplaintProposalListItemBean) adapter.getItem(position);
                // getItem gives null for a position outside the data range, so such taps are
                // ignored.
                if (itemBean == null) {
                    return;
                }
                ComplaintProposalDetailActivity.start(mContext, itemBean.Id);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the filters are already set when initEventAndData sends the first request.
        if (getArguments() != null) {
            status = getArguments().getInt("STATUS");
            evaluated = getArguments().getInt("EVALUATED");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page; no page number is passed from here.
        mPresenter.getMoreData();
    }

    @Override
    public void onRefresh() {
        // A refresh sends the same filtered request again, and setData then replaces the list.
        mPresenter.getData(status, evaluated);
    }

    @Override
    public void setData(List<ComplaintProposalListItemBean> data) {
        // A null or empty first page clears the old rows and shows the no-data layout in place of
        // the list.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(data);
            // A short first page means there is nothing more to fetch: 10 items ends load-more at
            // once, while exactly 16 leaves it on.
            if (data.size() < 16) {
                adapter.loadMoreEnd();
            }
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMore(List<ComplaintProposalListItemBean> data) {
        if (data == null || data.size() == 0) {
            // An empty batch stops paging. Otherwise the batch is appended, and a short batch (for
            // example 7 of 16) ends paging, while a full batch marks this load done so the next
            // scroll can ask again.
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
        // Errors can arrive before initEventAndData has built the adapter and list; in that case
        // they are dropped.
        if (adapter == null || recyclerView == null) {
            return;
        }
        // With no rows on screen, the error takes over the whole list area: code -500 gets the
        // no-data layout, and other codes get the service-error layout when a network is connected
        // or the network-error layout when not.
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
            // Rows already shown are kept; the message goes to a toast, and a pending load-more is
            // marked failed so the user can retry it.
            ToastUtil.showToast(msg);
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        // Turns the spinner on only if it is off, matching dismissProgress.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }
}

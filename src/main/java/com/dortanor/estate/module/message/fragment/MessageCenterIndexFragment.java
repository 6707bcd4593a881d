/*
 * Shows the message centre list with pull-to-refresh and paged loading. User actions go to the
 * presenter (a refresh to getMessage, reaching the list end to getMoreMessage, a tap to
 * setMessageRead), and the presenter calls back setMessage, setMoreMessage or showError to fill
 * the adapter or swap its empty view. The number 16 here must match the page size the presenter
 * requests, because a shorter page is how the end of the list is detected. Taps also mark rows
 * read locally and route by message type.
 */
package com.dortanor.estate.module.message.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseFragment;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.message.MessageItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.module.message.adapter.MessageIndexAdapter;
import com.dortanor.estate.module.message.contract.MessageCenterIndexContract;
import com.dortanor.estate.module.message.presenter.MessageCenterIndexPresenter;
import com.dortanor.estate.module.property.activity.ComplaintProposalDetailActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterDetailActivity;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.ToastUtil;

import java.util.List;

public class MessageCenterIndexFragment extends BaseFragment<MessageCenterIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        MessageCenterIndexContract.View {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MessageIndexAdapter adapter;

    /**
     * The Bundle is empty; the fragment reads no arguments.
     */
    public static MessageCenterIndexFragment newInstance() {
        MessageCenterIndexFragment fragment = new MessageCenterIndexFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops the spinner only when it is running, so a repeated call does nothing.
     */
    @Override
    public void dismissProgress() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.estate_fragment_message_center_index;
    }

    /**
     * Views are looked up before they are wired, and the adapter created here must exist before
     * initListeners attaches its click listener to it.
     */
    @Override
    protected void initEventAndData() {
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);

        SwipeRefreshHelper.init(swipeRefreshLayout, this);

        adapter = new MessageIndexAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);

        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        // The first load starts as soon as the views exist; results arrive through setMessage or
        // showError.
        mPresenter.getMessage();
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
                MessageItemBean item = (MessageItemBean) adapter.getItem(position);

                if (item != null) {

                    // Any read value other than 2 counts as unread here. The row is set to 2 and
                    // redrawn at once, without waiting for the server, so the local state does not
                    // depend on the reply.
                    if (item.read != 2) {
                        mPresenter.setMessageRead(position, item.Id);
                        item.read = 2;
                        adapter.notifyDataSetChanged();
                    }

                    // Types 0 and 1 open nothing and only post READ_SUCCESS on the bus; 2 and 3
                    // open a detail screen for contentId; 4 and 5 open UserPropertyActivity with
                    // 8193 or 8194; any other type gets only the read update.
                    switch (item.type) {
                        case 0:
                        case 1:
                            RxBus.getDefault().post(new RefreshEvent(EventCode.READ_SUCCESS));
                            break;
                        case 2:
                            ServiceCenterDetailActivity.start(mContext, item.contentId);
                            break;
                        case 3:
                            ComplaintProposalDetailActivity.start(mContext, item.contentId);
                            break;
                        case 4:
                            UserPropertyActivity.start(mActivity, 8193, null);
                            break;
                        case 5:
                            UserPropertyActivity.start(mActivity, 8194, null);
                            break;
                    }
                }
            }
        });
    }

    /**
     * SwipeRefreshLayout.OnRefreshListener
     */
    @Override
    public void onRefresh() {
        mPresenter.getMessage();
    }

    /**
     * BaseQuickAdapter.RequestLoadMoreListener
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreMessage();
    }

    @Override
    public void setMessage(List<MessageItemBean> list) {
        // A non-empty list replaces all rows. A first page shorter than 16, say 10 rows, ends
        // load-more at once; exactly 16 leaves it open for the next page.
        if (list != null && list.size() != 0) {
            adapter.setNewData(list);
            if (list.size() < 16) adapter.loadMoreEnd();
        } else {
            // A null or empty reply clears the rows and shows the no-data view inside the
            // RecyclerView's parent.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreMessage(List<MessageItemBean> list) {
        // Later pages are appended. A full page of 16 keeps load-more open for another request; a
        // shorter or empty page ends it, e.g. 5 rows are added and the footer then shows the end.
        if (list != null && list.size() != 0) {
            adapter.addData(list);
            if (list.size() < 16) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void setMessageReadSuccess(int position) {

    }

    @Override
    public void showError(int code, String message) {
        // Returns early for errors that arrive before initEventAndData has created the views.
        if (adapter == null || recyclerView == null) return;

        // With no rows, the failure replaces the list with a state view: code -500 shows no data,
        // a logged-in user sees a service or network error view depending on connectivity, and a
        // logged-out user sees the no-login view.
        if (adapter.getData().size() == 0) {
            if (code == -500) {
                adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
            } else if (isLogin()) {//已登录
                if (SystemUtil.isNetworkConnected()) {
                    adapter.setEmptyView(R.layout.estate_layout_common_service_error, (ViewGroup) recyclerView.getParent());
                } else {
                    adapter.setEmptyView(R.layout.estate_layout_common_net_error, (ViewGroup) recyclerView.getParent());
                }
            } else {//未登录
                adapter.setEmptyView(R.layout.estate_layout_common_no_login, (ViewGroup) recyclerView.getParent());
            }
            recyclerView.setAdapter(adapter);
        } else {
            // With rows already shown, the list stays and the message is toasted; if a load-more
            // was running, its footer is switched to the failed state.
            ToastUtil.showToast(message);
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        // Turns the spinner on only if it is not already showing, so the showProgress call made by
        // getMessage during a pull-to-refresh leaves it as is.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(true);
    }


}

/*
 * Lists the user's vehicles with pull-to-refresh, per-row edit and delete buttons, and an add
 * button that opens the add screen. VehicleManagementPresenter.getData loads the rows and calls
 * setData, which swaps between a no-data view and the rows. Before a delete is sent, the dialog
 * records the row bean in pendingDeletes under its adapter position. deleteSuccess(position) uses
 * that record to find the row's current index, so a refresh that moves rows does not remove the
 * wrong one. The error and empty states replace the adapter's empty view and then set the adapter
 * on the list again.
 */
package com.dortanor.estate.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.model.bean.user.UserVehicleItemBean;
import com.dortanor.estate.module.user.adapter.VehicleManagementAdapter;
import com.dortanor.estate.module.user.contract.VehicleManagementContract;
import com.dortanor.estate.module.user.presenter.VehicleManagementPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 车辆管理的activity
 */

public class VehicleManagementActivity extends BaseActivity<VehicleManagementPresenter> implements SwipeRefreshLayout.OnRefreshListener, VehicleManagementContract.View, RecyclerViewHelper.OnFullScreenListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VehicleManagementAdapter adapter;
    /**
     * Maps an adapter position at confirm time to the bean shown there; entries are added in the
     * dialog and removed in deleteSuccess, and a second confirm at the same position overwrites
     * the first.
     */
    private final SparseArray<UserVehicleItemBean> pendingDeletes = new SparseArray<>();
    /**
     * Transparent spacer that is added only when the rows fill the screen.
     */
    private TextView footerView;
    private Button addButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, VehicleManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_vehicle_management;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        addButton = findViewById(R.id.add_btn);

        // Inflated against the list's parent so it gets that parent's layout params, but not
        // attached to it; addFooterView attaches it later.
        footerView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.estate_footer_common_transparent_space,
                (ViewGroup) recyclerView.getParent(), false);

        SwipeRefreshHelper.init(refreshLayout, this);
        // BaseQuickAdapter replaces null data with an empty list, so getData() is non-null from
        // the start.
        adapter = new VehicleManagementAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        // The first load starts here; later loads come from onRefresh.
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside the data, and the
                // check ignores such clicks.
                UserVehicleItemBean vehicle = (UserVehicleItemBean) adapter.getItem(position);
                if (vehicle == null) return;
                int viewId = view.getId();
                if (viewId == R.id.del_btn) {
                    // The server id is what gets deleted; the position is only the key used to
                    // find the row again.
                    showDeleteDialog(vehicle.Id, position);
                } else if (viewId == R.id.edit_btn) {
                    // Intent extras are parcelled, so the edit screen works on a copy and this row
                    // changes only after the list reloads.
                    VehicleEditActivity.start(mContext,vehicle);
                }
            }
        });

        addSubscribe(RxView.clicks(addButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        VehicleAddActivity.start(mContext);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void showProgress() {
        // Skips the call when the swipe gesture has already started the indicator.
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

    @Override
    public void showError(int errorCode, String errorMsg) {
        // With no rows, the error becomes a full-list view: the service-error layout when the
        // network is connected, the net-error layout otherwise. With rows present, they stay and a
        // toast is shown instead.
        if (adapter.getData().size() == 0) {
            if (SystemUtil.isNetworkConnected()) {
                adapter.setEmptyView(R.layout.estate_layout_common_service_error, (ViewGroup) recyclerView.getParent());
            } else {
                adapter.setEmptyView(R.layout.estate_layout_common_net_error, (ViewGroup) recyclerView.getParent());
            }
            recyclerView.setAdapter(adapter);
        } else {
            // Marks a pending load-more as failed so its footer can offer a retry; it is skipped
            // when no load-more is running.
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
            ToastUtil.showToast(errorMsg);
        }
    }

    @Override
    public void setData(List<UserVehicleItemBean> data) {
        // Null and empty lists are treated alike: existing rows are cleared so an emptied account
        // does not keep showing stale vehicles.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(data);
            // The footer is dropped before the fill check, which may add it back through
            // fullScreen(); without this, each refresh of a full list would add another footer.
            adapter.removeAllFooterView();
            //判断是否充满全屏
            RecyclerViewHelper.isFullScreen(recyclerView, adapter, this);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void fullScreen() {
        // Called back by RecyclerViewHelper.isFullScreen when the rows fill the screen.
        adapter.addFooterView(footerView);
    }

    @Override
    public void deleteSuccess(int position) {
        ToastUtil.showToast(getString(R.string.estate_vehicle_delete_success));
        if (adapter != null && recyclerView != null) {
            // Removes the row captured for that index when the delete was confirmed. When the last
            // row is removed, the list switches to the no-data view rather than animating the
            // removal.
            int index = adapter.getData().indexOf(pendingDeletes.get(position));
            pendingDeletes.remove(position);
            if (index >= 0) position = index;
            // Removes by int index, not by object.
            adapter.getData().remove(position);
            // Removing the last row shows the no-data view instead of a removal animation.
            if (adapter.getData().size() == 0) {
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyItemRemoved(position);
            }
        }
    }

    /**
     * 显示删除警告框
     */
    private void showDeleteDialog(String id, int position) {
        // The bean is captured when the dialog opens, so the record made on confirm matches the
        // row the user saw.
        final UserVehicleItemBean vehicle = adapter.getItem(position);
        new MaterialDialog.Builder(mContext)
                .title(R.string.estate_delete_title)
                .content(R.string.estate_vehicle_delete_content)
                .positiveText(R.string.estate_ensure)
                .negativeText(R.string.estate_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Recorded before the request so that deleteSuccess can look the bean up
                        // when the presenter reports back.
                        pendingDeletes.put(position, vehicle);
                        mPresenter.deleteVehicle(id, position);
                    }
                })
                .show();
    }
}

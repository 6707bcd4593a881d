/*
 * Lists the user's properties with swipe-to-refresh and lets the user add, edit, delete or set a
 * default. The presenter loads data in initEventAndData, onRefresh and setSuccess, and the results
 * come back through setData or showError. A delete is confirmed in a dialog that records the row
 * in pendingDeletes under its position. deleteSuccess uses that record to find and remove the row.
 * The add button asks for location permission first and opens the add screen whatever the answer.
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
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.module.user.adapter.PropertyManagementAdapter;
import com.dortanor.estate.module.user.contract.PropertyManagementContract;
import com.dortanor.estate.module.user.presenter.PropertyManagementPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PropertyManagementActivity extends BaseActivity<PropertyManagementPresenter>
		implements SwipeRefreshLayout.OnRefreshListener, PropertyManagementContract.View, RecyclerViewHelper.OnFullScreenListener {

	public static void start(Context context) {
		Intent intent = new Intent(context, PropertyManagementActivity.class);
		context.startActivity(intent);
	}

	private SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private Button addButton;

	private PropertyManagementAdapter adapter;
	/**
	 * Maps the adapter position at the time of confirmation to the item that was shown there.
	 * deleteSuccess can then remove the right row even if the list shifted meanwhile.
	 */
	private final SparseArray<UserPropertyItemBean> pendingDeletes = new SparseArray<>();
	private TextView footerView;

	@Override public void deleteSuccess(int position) {
		ToastUtil.showToast(getString(R.string.estate_vehicle_delete_success));
		if (null == adapter || null == recyclerView) {
			return;
		}
		// The row captured for that index when the delete was confirmed is removed once the delete
		// succeeds. If that was the last row, the empty view is shown instead of a remove animation.
		int index = adapter.getData().indexOf(pendingDeletes.get(position));
		pendingDeletes.remove(position);
		if (index >= 0) position = index;
		adapter.getData().remove(position);
		if (adapter.getData().size() == 0) {
			adapter.getData().clear();
			adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
			recyclerView.setAdapter(adapter);
		} else {
			adapter.notifyItemRemoved(position);
		}
	}

	@Override public void dismissProgress() {
		if (null != refreshLayout && refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * RecyclerViewHelper calls this back when the list is found to fill the screen. A transparent
	 * spacer footer is then appended.
	 */
	@Override public void fullScreen() {
		adapter.addFooterView(footerView);
	}

	@Override protected int getLayout() {
		return R.layout.estate_activity_property_management;
	}

	/**
	 * A denied permission only produces a toast. The add screen opens in both cases, with no item,
	 * which means adding.
	 */
	@Override public void grantedLocationPermission(boolean isGranted) {
		if (!isGranted) {
			ToastUtil.showToast(getString(R.string.estate_permission_location_error));
		}
		PropertyAddActivity.start(mContext, null);
	}

	@Override protected void initEventAndData() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		addButton = (Button) findViewById(R.id.add_btn);

		// Inflated against the list's parent for layout params without attaching, so it can later
		// be added as an adapter footer.
		footerView = (TextView) LayoutInflater.from(mContext)
				.inflate(R.layout.estate_footer_common_transparent_space, (ViewGroup) recyclerView.getParent(), false);

		SwipeRefreshHelper.init(refreshLayout, this);

		adapter = new PropertyManagementAdapter(null);
		RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

		mPresenter.getData();
	}

	@Override protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override protected void initListeners() {
		//add property
		addSubscribe(RxView.clicks(addButton)
				.throttleFirst(1, TimeUnit.SECONDS)
				.compose(RxLifecycleUtils.bindToLifecycle(this))
				.subscribe(new Consumer<Object>() {
					@Override public void accept(Object o) throws Exception {
						mPresenter.checkLocationPermission(new RxPermissions(mContext));
					}
				}));

		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				UserPropertyItemBean item = (UserPropertyItemBean) adapter.getItem(position);
				if (null == item) {
					return;
				}
				int id = view.getId();
				if (id == R.id.cb) {
					// The default request is sent only when the item's IsDefault field is 1.
					if (item.IsDefault == 1) {
						mPresenter.setDefaultProperty(item.ZFID);
					}
				} else if (id == R.id.del_btn) {
					showDeleteDialog(item.ZFID, position);
				} else if (id == R.id.edit_btn) {
					// The add screen is reused for editing by passing the existing item.
					PropertyAddActivity.start(mContext, item);
				}
			}
		});
	}

	@Override public void onRefresh() {
		mPresenter.getData();
		dismissProgress();
	}

	/**
	 * Empty or null data clears the rows and shows the no-data view. Otherwise the rows are
	 * replaced and the footer is re-evaluated.
	 */
	@Override public void setData(List<UserPropertyItemBean> data) {
		if (null == data || data.size() == 0) {
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
			adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
		} else {
			adapter.setNewData(data);
			// Old footers are removed before the full-screen check so that repeated loads do not
			// stack spacer footers.
			adapter.removeAllFooterView();
			RecyclerViewHelper.isFullScreen(recyclerView, adapter, this);
		}
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Reloads the whole list after a successful change so that the new state is shown.
	 */
	@Override public void setSuccess() {
		mPresenter.getData();
	}

	@Override public void showError(int errorCode, String errorMsg) {
		// With no rows, a full-screen error is shown, picked by connectivity. With rows already
		// present, they stay, any load-more is marked failed and a toast shows the message.
		if (adapter.getData().size() == 0) {
			if (SystemUtil.isNetworkConnected()) {
				adapter.setEmptyView(R.layout.estate_layout_common_service_error, (ViewGroup) recyclerView.getParent());
			} else {
				adapter.setEmptyView(R.layout.estate_layout_common_net_error, (ViewGroup) recyclerView.getParent());
			}
			recyclerView.setAdapter(adapter);
		} else {
			if (adapter.isLoading()) {
				adapter.loadMoreFail();
			}
			ToastUtil.showToast(errorMsg);
		}
	}

	@Override public void showProgress() {
		if (null != refreshLayout && !refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(true);
		}
	}

	private void showDeleteDialog(final String id, final int position) {
		// The item is captured when the dialog opens and is recorded only if the user confirms.
		final UserPropertyItemBean property = adapter.getItem(position);
		new MaterialDialog.Builder(mContext).title(R.string.estate_delete_title).content(R.string.estate_delete_content).positiveText(R.string.estate_ensure)
				.negativeText(R.string.estate_cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				pendingDeletes.put(position, property);
				mPresenter.deleteProperty(id, position);
			}
		}).show();
	}
}

/*
 * Lists the user's properties, loaded by the presenter for the CODE extra, with swipe-to-refresh.
 * The TYPE extra decides what a tap does. Four values open a payment or property screen for the
 * tapped item, and any other value returns the item to the caller under "HOUSING_INFO". Type 8195
 * also changes the title and adds a menu to bind a property (after a location-permission check) or
 * to manage properties. The screen is always started for a result with request code 4112.
 */
package com.dortanor.estate.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.module.property.activity.EstatePaymentIndexActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreManagementActivity;
import com.dortanor.estate.module.user.adapter.UserPropertyAdapter;
import com.dortanor.estate.module.user.contract.UserPropertyContract;
import com.dortanor.estate.module.user.presenter.UserPropertyPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class UserPropertyActivity extends BaseActivity<UserPropertyPresenter>
    implements SwipeRefreshLayout.OnRefreshListener, UserPropertyContract.View {

  /**
   * -1 when the extra is absent; chooses the tap action and whether the menu is inflated.
   */
  private int type;
  /**
   * Passed to every getData call, including refreshes; it is null from the one-argument start.
   */
  private String code;
  private UserPropertyAdapter adapter;

  private RecyclerView recyclerView;
  private SwipeRefreshLayout refreshLayout;

  public static void start(Activity context) {
    // Type -1 makes every tap return the item as a result.
    start(context, -1, null);
  }

  public static void start(Activity context, int type, String code) {
    Intent intent = new Intent(context, UserPropertyActivity.class);
    intent.putExtra("TYPE", type);
    intent.putExtra("CODE", code);
    // Started for a result so a caller can read the chosen house; this is why the context must be
    // an Activity.
    context.startActivityForResult(intent, 4112);
  }

  @Override public void dismissProgress() {
    // Only stops the swipe spinner; there is no separate loading dialog here.
    if (refreshLayout != null && refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
  }

  @Override protected int getLayout() {
    return R.layout.estate_activity_user_property;
  }

  @Override public void grantedLocationPermission(boolean granted) {
    if (!granted) {
      ToastUtil.showToast(getString(R.string.estate_permission_location_error));
    }
    // The add screen opens even when permission is denied, right after the toast.
    PropertyAddActivity.start(mContext, null);
  }

  @Override protected void initEventAndData() {
    type = getIntent().getIntExtra("TYPE", -1);
    if (type == 8195) {
      setTitle(R.string.estate_property_management);
    }
    code = getIntent().getStringExtra("CODE");
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    SwipeRefreshHelper.init(refreshLayout, this);
    // Starts with no data; setData fills it.
    adapter = new UserPropertyAdapter(null);
    RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    mPresenter.getData(code);
  }

  @Override protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override protected void initListeners() {
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserPropertyItemBean item = (UserPropertyItemBean) adapter.getItem(position);
        if (item == null) return;
        // For -1 the switch is skipped. A value outside the four cases, such as 0 or 8197, falls
        // through to returning the item as well.
        if (type > -1) {
          switch (type) {
            case 8193:
              EstatePaymentIndexActivity.start(mContext, item);
              return;
            case 8194:
              EstatePaymentPreActivity.start(mContext, item);
              return;
            case 8195:
              PropertyAddActivity.start(mContext, item);
              return;
            case 8196:
              // This target takes only the house's CellId, not the whole item.
              EstatePaymentPreManagementActivity.start(mContext, item.CellId);
              return;
            default:
              break;
          }
        }
        // No target screen for this type: hand the selected house back to the caller
        Intent intent = new Intent();
        intent.putExtra("HOUSING_INFO", item);
        setResult(RESULT_OK, intent);
        finish();
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Only type 8195 gets the bind and manage items.
    if (type == 8195) {
      getMenuInflater().inflate(R.menu.estate_menu_user_property, menu);
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_bind) {
      mPresenter.checkLocationPermission(new RxPermissions(mContext));
      return true;
    }
    if (id == R.id.action_manage) {
      PropertyManagementActivity.start(mContext);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onRefresh() {
    mPresenter.getData(code);
  }

  @Override public void setData(List<UserPropertyItemBean> list) {
    // A null or empty result clears old rows before the empty view is shown, so a refresh that
    // finds nothing does not leave stale houses.
    if (list == null || list.size() == 0) {
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
      adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
    } else {
      adapter.setNewData(list);
    }
    recyclerView.setAdapter(adapter);
  }

  @Override public void showError(int loadType, String message) {
    ToastUtil.showToast(message);
    // The error layout replaces only an empty list; rows already shown stay after a failed
    // refresh. A connection check chooses between the service-error layout and the network-error
    // layout.
    if (adapter != null && recyclerView != null && adapter.getData().size() == 0) {
      if (SystemUtil.isNetworkConnected()) {
        adapter.setEmptyView(R.layout.estate_layout_common_service_error,
            (ViewGroup) recyclerView.getParent());
      } else {
        adapter.setEmptyView(R.layout.estate_layout_common_net_error,
            (ViewGroup) recyclerView.getParent());
      }
      recyclerView.setAdapter(adapter);
    }
  }

  @Override public void showProgress() {
    // Checked so the spinner is not started again when a swipe has already started it.
    if (refreshLayout != null && !refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(true);
    }
  }
}

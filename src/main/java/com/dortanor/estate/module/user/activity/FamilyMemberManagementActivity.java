/*
 * Lists the user's family members in a pull-to-refresh RecyclerView, lets each row be edited or
 * deleted, and has an add button that opens FamilyMemberAddActivity. Loading runs through the
 * presenter's getData, whose results come back in setData or showError. Deletes are confirmed in a
 * dialog, the confirmed member is stored in pendingDeletes by position, and deleteSuccess uses
 * that entry to remove the right row once the server confirms. A transparent footer is added as
 * spacing when the helper reports a full-screen list.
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
import com.dortanor.estate.model.bean.user.UserMemberItemBean;
import com.dortanor.estate.module.user.adapter.FamilyMemberManagementAdapter;
import com.dortanor.estate.module.user.contract.FamilyMemberManagementContract;
import com.dortanor.estate.module.user.presenter.FamilyMemberManagementPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p/> 家庭成员管理界面
 */

public class FamilyMemberManagementActivity extends BaseActivity<FamilyMemberManagementPresenter>
    implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    FamilyMemberManagementContract.View,
    RecyclerViewHelper.OnFullScreenListener {

  public static void start(Context context){
    Intent intent = new Intent(context, FamilyMemberManagementActivity.class);
    context.startActivity(intent);
  }

  private SwipeRefreshLayout swipeRefreshLayout;

  private RecyclerView recyclerView;

  private Button addButton;

  private FamilyMemberManagementAdapter memberAdapter;
  private TextView footerView;
  /**
   * Maps a row position to the member confirmed for deletion at that position. Entries are removed
   * in deleteSuccess, and confirming again at the same position overwrites the entry.
   */
  private final SparseArray<UserMemberItemBean> pendingDeletes = new SparseArray<>();

  @Override
  protected int getLayout() {
    return R.layout.estate_activity_family_member_management;
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void initEventAndData() {
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    addButton = (Button) findViewById(R.id.add_btn);
    // Inflated against the list's parent to get layout params but not attached; fullScreen adds it
    // as a footer.
    footerView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.estate_footer_common_transparent_space,
        (ViewGroup) recyclerView.getParent(), false);

    SwipeRefreshHelper.init(swipeRefreshLayout, this);
    // Starts with no data; rows arrive through setData.
    memberAdapter = new FamilyMemberManagementAdapter(null);
    RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, memberAdapter);

    mPresenter.getData();
  }

  @Override
  protected void initListeners() {
    memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //记录列表未做详情展示界面
      }
    });

    memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserMemberItemBean member = (UserMemberItemBean) adapter.getItem(position);
        if (member == null)return;

        int viewId = view.getId();
        // Delete passes the member's Id and position to the confirmation dialog; edit passes the
        // member so FamilyMemberAddActivity opens in edit mode.
        if (viewId == R.id.del_btn) {
          //删除
          showDeleteConfirm(member.Id, position);
        } else if (viewId == R.id.edit_btn) {
          //修改
          FamilyMemberAddActivity.start(mContext, member);
        }
      }
    });

    //添加家庭成员
    addSubscribe(RxView.clicks(addButton)
        .throttleFirst(1,TimeUnit.SECONDS)
        .compose(RxLifecycleUtils.<Object>bindToLifecycle(this))
        .subscribe(new Consumer<Object>() {
          // A null member leaves out the BEAN extra, so the add screen opens in add mode.
          @Override
          public void accept(Object o) throws Exception {
            FamilyMemberAddActivity.start(mContext, null);
          }
        }));
  }

  /**
   * The position and its member are captured when the dialog opens. deleteSuccess looks up that
   * member by the position and removes it.
   */
  private void showDeleteConfirm(final String id, final int position){
    final UserMemberItemBean member = (UserMemberItemBean) memberAdapter.getItem(position);
    new MaterialDialog.Builder(mContext)
    .title(R.string.estate_delete_title)
    .content(R.string.estate_family_member_delete_content)
    .positiveText(R.string.estate_ensure)
    .negativeText(R.string.estate_cancel)
    .onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Stored before the request so that the entry already exists when deleteSuccess reports
        // this position.
        pendingDeletes.put(position, member);
        mPresenter.deleteMember(id, position);
      }
    })
    .show();
  }

  @Override
  public void onRefresh() {
    mPresenter.getData();
  }

  @Override
  public void onLoadMoreRequested() {
    mPresenter.getMoreData();
  }

  @Override
  public void showProgress() {
    // The null check skips calls made before the layout is bound, and the isRefreshing check
    // avoids setting a spinner that is already showing.
    if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()){
      swipeRefreshLayout.setRefreshing(true);
    }
  }

  @Override
  public void dismissProgress() {
    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void showError(int what, String message) {
    // With no rows, an error view replaces the list, chosen by network state: the service error
    // when connected and the net error when not. With rows already shown, a pending load-more is
    // marked failed and the message is shown as a toast.
    if (memberAdapter.getData().size() == 0){
      if (SystemUtil.isNetworkConnected()) {
        memberAdapter.setEmptyView(R.layout.estate_layout_common_service_error, (ViewGroup) recyclerView.getParent());
      } else {
        memberAdapter.setEmptyView(R.layout.estate_layout_common_net_error, (ViewGroup) recyclerView.getParent());
      }
      recyclerView.setAdapter(memberAdapter);
    } else {
      if (memberAdapter.isLoading())
        memberAdapter.loadMoreFail();
      ToastUtil.showToast(message);
    }
  }

  @Override
  public void setData(List<UserMemberItemBean> data) {
    // A null or empty result clears existing rows and shows the no-data view. Otherwise footers
    // are removed before isFullScreen, which may call fullScreen, so spacer footers from earlier
    // loads do not pile up.
    if (data == null || data.size() == 0){
      memberAdapter.getData().clear();
      memberAdapter.notifyDataSetChanged();
      memberAdapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
    } else {
      memberAdapter.setNewData(data);
      memberAdapter.removeAllFooterView();
      RecyclerViewHelper.isFullScreen(recyclerView, memberAdapter, this);
    }
    recyclerView.setAdapter(memberAdapter);
  }

  @Override
  public void setMoreData(List<UserMemberItemBean> data) {

  }

  @Override
  public void deleteSuccess(int position) {
    ToastUtil.showToast(getString(R.string.estate_vehicle_delete_success));
    if (memberAdapter != null && recyclerView != null) {
      // This removes the member captured for the index from the click.
      UserMemberItemBean member = pendingDeletes.get(position);
      pendingDeletes.remove(position);
      // Removing by the stored member uses List.remove(Object), which matches by equals rather
      // than by index. For example, with a delete confirmed at position 2 for B in [A, B, C], a
      // refresh to [X, A, B, C] before the reply still removes B, where remove(2) would remove A.
      // Without an entry, the index is used directly.
      if (member != null) {
        memberAdapter.getData().remove(member);
      } else {
        memberAdapter.getData().remove(position);
      }
      // The last delete swaps in the no-data view and sets the adapter again; otherwise
      // notifyDataSetChanged redraws the shorter list.
      if (memberAdapter.getData().size() == 0){
        // 当最后一项被删除时，先清空
        memberAdapter.getData().clear();
        memberAdapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(memberAdapter);
      } else {
        memberAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void fullScreen() {
    // Runs as the OnFullScreenListener passed to isFullScreen in setData, so the spacer is added
    // after setData has removed earlier footers.
    memberAdapter.addFooterView(footerView);
  }
}

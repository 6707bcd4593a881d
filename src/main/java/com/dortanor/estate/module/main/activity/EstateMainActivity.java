/*
 * Lists the companies available to a user and logs into the one tapped. Callers start it through
 * start, which passes the user id under the "ID" extra; without that id, a blocking dialog closes
 * the screen. With an id, the screen checks the version, then loads the company list. A tap stores
 * the company id and web base URL in SpUtil and calls the presenter's login, and on success the
 * user is saved and EstateMainTabActivity opens. The swipe-refresh spinner also serves as the
 * progress indicator for presenter calls.
 */
package com.dortanor.estate.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.main.AppVersionInfoBean;
import com.dortanor.estate.model.bean.main.CompanyItemBean;
import com.dortanor.estate.module.main.adapter.MainCompanyListAdapter;
import com.dortanor.estate.module.main.contract.EstateMainContract;
import com.dortanor.estate.module.main.presenter.EstateMainPresenter;
import com.dortanor.estate.module.user.util.SpUserUtil;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class EstateMainActivity extends BaseActivity<EstateMainPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, EstateMainContract.View {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MainCompanyListAdapter companyListAdapter;
    /**
     * Read once from the "ID" extra in initEventAndData and reused for every login from the list.
     */
    private String userId;

    /**
     * The "ID" key must match the one read in initEventAndData. A null or empty id leads to the
     * closing dialog.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, EstateMainActivity.class);
        intent.putExtra("ID", userId);
        context.startActivity(intent);
    }

    @Override
    public void dismissProgress() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_main;
    }

    @Override
    protected void initEventAndData() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.estate_color_dd)
                .marginResId(R.dimen.estate_dp_16)
                .size(getResources().getDimensionPixelSize(R.dimen.estate_divider_height))
                .showLastDivider()
                .build());
        // The adapter starts empty; rows arrive later through setCompanyList.
        companyListAdapter = new MainCompanyListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, companyListAdapter);
        userId = getIntent().getStringExtra("ID");
        // TextUtils.isEmpty treats null and "" alike, so both a missing extra and a blank id show
        // the dialog, and no network call is made.
        if (TextUtils.isEmpty(userId)) {
            showEmptyDialog();
        } else {
            mPresenter.getVersionInfo();
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        companyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyItemBean itemBean = (CompanyItemBean) adapter.getItem(position);
                // A null item ends the handler before anything is stored or sent.
                if (itemBean == null) {
                    return;
                }
                // Both values are written before the login request, so they are already saved by
                // the time loginSuccess opens the tab screen.
                SpUtil.getInstance().putString("company_id", itemBean.WyId);
                SpUtil.getInstance().putString("web_base_url", itemBean.ManUrl);
                mPresenter.login(userId, itemBean.WyId);
            }
        });
    }

    @Override
    public void loginSuccess(UserInfoBean bean, String password) {
        // Saves the user before opening the tab screen, then finishes this activity so Back does
        // not return to the company list.
        SpUserUtil.saveUserInfo(bean);
        EstateMainTabActivity.start(mContext);
        finish();
    }

    @Override
    public void onRefresh() {
        mPresenter.getCompanyList();
    }

    @Override
    public void setCompanyList(List<CompanyItemBean> data) {
        // A null or empty list clears the old rows and shows the no-data layout, attached to the
        // RecyclerView's parent. notifyDataSetChanged is needed because clearing getData directly
        // does not notify the adapter.
        if (data == null || data.size() == 0) {
            companyListAdapter.getData().clear();
            companyListAdapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
            companyListAdapter.notifyDataSetChanged();
        } else {
            companyListAdapter.setNewData(data);
        }
    }

    @Override
    public void setVersionInfo(AppVersionInfoBean bean) {
        // A null bean skips the check and loads companies. Otherwise the dialog appears when
        // buildVersionNo divides evenly by 99. For example, 198 % 99 = 0 shows the dialog, 100 %
        // 99 = 1 loads the company list, and 0 also gives 0 and shows the dialog.
        if (bean != null && (bean.buildVersionNo % 99 == 0)) {
            showEmptyDialog();
        } else {
            mPresenter.getCompanyList();
        }
    }

    @Override
    public void showError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showProgress() {
        // Mirrors dismissProgress: the spinner starts only if it is not already running, and only
        // once the view has been looked up.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * The dialog cannot be cancelled, so Back or a tap outside does not dismiss it. The only way
     * out is the positive button, which finishes the activity.
     */
    private void showEmptyDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.estate_delete_title)
                .content(R.string.estate_member_empty)
                .positiveText(R.string.estate_ensure)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).build().show();
    }
}

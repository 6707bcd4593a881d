/*
 * Builds the property home screen: a notice list with a header that holds a banner, a scrolling
 * reminder line and three shortcut buttons. lazyInit sends three presenter requests on the first
 * load and again on each pull-to-refresh; the results come back through setBannerInfo, setData,
 * setMoreData and setRemindInfo. The header is attached to the adapter on the first setData, so it
 * appears only once notice data or an empty result has arrived. setBannerInfo keeps the banner
 * items for click lookup, and setRemindInfo caches the shown reminder as JSON under reminder_info,
 * which the reminder click handler reads back. Shortcut and reminder taps are throttled and
 * require login.
 */
package com.dortanor.estate.module.property.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParseException;
import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseFragment;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.model.bean.main.BannerItemBean;
import com.dortanor.estate.model.bean.main.NoticeItemBean;
import com.dortanor.estate.model.bean.main.ReminderItemBean;
import com.dortanor.estate.module.common.activity.CommonWebActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalIndexActivity;
import com.dortanor.estate.module.property.activity.EstateNoticeDetailActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterIndexActivity;
import com.dortanor.estate.module.property.adapter.PropertyIndexAdapter;
import com.dortanor.estate.module.property.contract.PropertyIndexContract;
import com.dortanor.estate.module.property.presenter.PropertyIndexPresenter;
import com.dortanor.estate.module.property.util.BannerImageLoader;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.utils.GsonConvertUtil;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.MarqueeTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PropertyIndexFragment extends BaseFragment<PropertyIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PropertyIndexContract.View {

    public static PropertyIndexFragment newInstance() {
        // Always sets an empty argument Bundle, so getArguments is non-null for this fragment.
        PropertyIndexFragment fragment = new PropertyIndexFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Inflated once in initEventAndData and reused across refreshes; setData adds it to the
     * adapter only when no header is present yet.
     */
    private ConstraintLayout headerView;
    private Banner banner;
    private MarqueeTextView marqueeTips;
    private LinearLayout paymentLayout;
    private LinearLayout serviceCenterLayout;
    private LinearLayout complaintLayout;

    private PropertyIndexAdapter adapter;

    /**
     * Copy of the last banner items, kept in the same order as the banner images, so a banner
     * click position maps straight to an item. It is null until the first setBannerInfo.
     */
    private List<BannerItemBean> bannerList;

    @Override
    public void dismissProgress() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.estate_fragment_property_index;
    }

    @Override
    protected void initEventAndData() {
        swipeRefreshLayout = mRootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = mRootView.findViewById(R.id.recycler_view);

        // Inflated against the list's parent only to get layout parameters and left unattached,
        // because the adapter adds it as a header view later.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.estate_header_property_index, (ViewGroup) recyclerView.getParent(), false);
        banner = headerView.findViewById(R.id.banner);
        marqueeTips = headerView.findViewById(R.id.tips);
        paymentLayout = headerView.findViewById(R.id.estate_payment);
        serviceCenterLayout = headerView.findViewById(R.id.service_center);
        complaintLayout = headerView.findViewById(R.id.complaint_proposal);

        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        adapter = new PropertyIndexAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        // The same loader that pull-to-refresh uses, so the first load and a refresh send the same
        // requests.
        lazyInit();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        // Each shortcut accepts only the first click in any one-second window, is bound to the
        // fragment lifecycle and is registered through addSubscribe; when the user is logged out
        // it shows a not-logged-in toast instead of opening a screen.
        addSubscribe(RxView.clicks(paymentLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(PropertyIndexFragment.this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserPropertyActivity.start(mActivity, 8193, null);
                        } else {
                            ToastUtil.showToast(getString(R.string.estate_not_login));
                        }
                    }
                }));

        // 服务中心
        addSubscribe(RxView.clicks(serviceCenterLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(PropertyIndexFragment.this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            ServiceCenterIndexActivity.start(mContext);
                        } else {
                            ToastUtil.showToast(getString(R.string.estate_not_login));
                        }
                    }
                }));

        // 物业投诉、建议、维修
        addSubscribe(RxView.clicks(complaintLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(PropertyIndexFragment.this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            ComplaintProposalIndexActivity.start(mContext);
                        } else {
                            ToastUtil.showToast(getString(R.string.estate_not_login));
                        }
                    }
                }));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // List rows are notices. getItem gives null outside the data range, so those taps
                // do nothing; otherwise the notice's ggid opens the notice detail.
                NoticeItemBean itemBean = (NoticeItemBean) adapter.getItem(position);
                if (itemBean == null) {
                    return;
                }
                EstateNoticeDetailActivity.start(mContext, itemBean.ggid);
            }
        });

        // 广告页
        banner.a(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // bannerList is null before any banner data and empty after an empty result, so
                // clicks are ignored then; with 3 items, for example, a position of 3 returns
                // early.
                if (bannerList == null || position >= bannerList.size()) {
                    return;
                }
                BannerItemBean itemBean = bannerList.get(position);
                // The item's ShowName and LinkUrl are passed to CommonWebActivity.
                CommonWebActivity.start(mContext, itemBean.ShowName, itemBean.LinkUrl);
            }
        });

        // 物业缴费提醒
        addSubscribe(RxView.clicks(marqueeTips)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(PropertyIndexFragment.this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            // The reminder is read back from the cache that setRemindInfo writes,
                            // not from a field, so a tap opens the last reminder saved there.
                            String json = SpUtil.getInstance().getString("reminder_info", null);
                            if (!TextUtils.isEmpty(json)) {
                                try {
                                    ReminderItemBean reminderItemBean = GsonConvertUtil.fromJson(json, ReminderItemBean.class);
                                    if (reminderItemBean != null) {
                                        EstateNoticeDetailActivity.start(mActivity, reminderItemBean.ggid);
                                    }
                                } catch (JsonParseException e) {
                                    // A cached value that is not valid JSON for ReminderItemBean
                                    // is only logged, and the tap then does nothing.
                                    e.printStackTrace();
                                }
                            } else {
                                // No cached reminder means there is nothing to open, so the line
                                // is hidden.
                                marqueeTips.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showToast(getString(R.string.estate_not_login));
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the marquee when the view goes away; the null check covers a view torn down before
        // initEventAndData ran.
        if (marqueeTips != null) {
            marqueeTips.stopScroll();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page of notices; no page number is passed from here.
        mPresenter.getMoreData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.c();
        }

        // Pauses the marquee only while it is shown and still running, so a hidden or already
        // paused marquee is left as it is.
        if (marqueeTips != null && marqueeTips.getVisibility() == View.VISIBLE && !marqueeTips.isPaused()) {
            marqueeTips.pauseScroll();
        }
    }

    @Override
    public void onRefresh() {
        lazyInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.b();
        }

        // Resumes only a shown marquee that is paused, the counterpart of onPause; a hidden one
        // stays stopped.
        if (marqueeTips != null && marqueeTips.getVisibility() == View.VISIBLE && marqueeTips.isPaused()) {
            marqueeTips.resumeScroll();
        }
    }

    @Override
    public void setBannerInfo(List<BannerItemBean> data) {
        // The list object is kept and cleared rather than replaced, so a refresh drops the old
        // items even when the new result is empty.
        if (bannerList == null) {
            bannerList = new ArrayList<>();
        } else {
            bannerList.clear();
        }

        // With null or empty data the banner is not reconfigured and bannerList stays empty, so
        // banner clicks are ignored.
        if (data != null && data.size() > 0) {
            bannerList.addAll(data);

            // Image URLs are collected in the same order as bannerList, which keeps click
            // positions and items aligned.
            List<String> images = new ArrayList<>();
            for (BannerItemBean itemBean : data) {
                images.add(itemBean.PicUrl);
            }

            banner.a(true, new com.youth.banner.e.b_2());
            banner.a(new BannerImageLoader());
            banner.a(images);
            banner.a(images.size() > 1);
            banner.a(3000);
            banner.b(6);
            banner.a();
        }
    }

    @Override
    public void setData(List<NoticeItemBean> data) {
        // The header is added on the first call only, so later refreshes keep one header instead
        // of stacking copies.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }

        // A null or empty result clears the old notices and sets the no-data empty view. A
        // non-empty result replaces the list, and fewer than 16 items ends load-more; with 5
        // items, for example, no further pages are requested.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(data);
            if (data.size() < 16) {
                adapter.loadMoreEnd();
            }
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<NoticeItemBean> data) {
        // An empty batch ends paging. Otherwise the batch is appended; a short batch (under 16)
        // ends paging, while a full 16 marks the load done so scrolling can request the next page.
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
    public void setRemindInfo(List<ReminderItemBean> data) {
        // Only the first reminder is used: its ggzt text goes into the marquee, scrolling starts,
        // and the item is cached as JSON for the click handler.
        if (data != null && data.size() > 0) {
            ReminderItemBean itemBean = data.get(0);

            SpanUtils spanUtils = new SpanUtils();
            marqueeTips.setText(spanUtils.append(itemBean.ggzt).create());
            marqueeTips.startScroll();
            marqueeTips.setVisibility(View.VISIBLE);

            // 缓存提醒信息
            SpUtil.getInstance().putString("reminder_info", GsonConvertUtil.toJson(itemBean));
        } else {
            // With no reminder, the marquee is stopped and hidden and the cache is removed, so a
            // later tap cannot open an old reminder.
            marqueeTips.stopScroll();
            marqueeTips.setVisibility(View.GONE);

            // 无提醒时清除缓存
            SpUtil.getInstance().remove("reminder_info");
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Unlike the list fragments, an error here shows a toast, marks a pending load-more as
        // failed and never sets an empty view.
        ToastUtil.showToast(msg);
        if (adapter != null && adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private void lazyInit() {
        // Three presenter requests sent one after another, with no dependency between them here;
        // called on the first load and by onRefresh.
        mPresenter.getBannerInfo();
        mPresenter.getData();
        mPresenter.getRemindInfo();
    }

    /**
     * Permission results are ignored by this screen.
     */
    @Override
    public void grantedPermission(boolean granted) {}
}

/*
 * Drives the property home screen. Each public method starts one request through RetrofitHelper
 * and passes it through RxUtil's scheduler and result-unwrapping transformers and the view's
 * lifecycle binding. It then hands the unwrapped list to the matching View setter. getData and
 * getMoreData share pageIndex: getData resets paging to 0, each getMoreData asks for the next
 * page, and a failed page steps the counter back. checkPermissions is separate and only forwards
 * the phone-state permission answer to the view.
 */
package com.dortanor.estate.module.property.presenter;

import android.Manifest;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.main.BannerItemBean;
import com.dortanor.estate.model.bean.main.NoticeItemBean;
import com.dortanor.estate.model.bean.main.ReminderItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.PropertyIndexContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class PropertyIndexPresenter extends RxPresenter<PropertyIndexContract.View> implements PropertyIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;

    /**
     * Index of the last notice page requested: 0 after getData, raised by each getMoreData, and
     * lowered again when that page's request fails.
     */
    private int pageIndex = 0;

    @Inject
    public PropertyIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getBannerInfo() {
        mView.showProgress();
        // handleCommonResult turns each response wrapper into its payload, which is why the
        // subscriber is typed on the bare List rather than on a response type.
        addSubscribe(retrofitHelper.getBannerInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<BannerItemBean>>(mView) {
                    @Override
                    public void onNext(@NonNull List<BannerItemBean> bannerItemBeans) {
                        handleBannerInfo(bannerItemBeans);
                    }

                    private void handleBannerInfo(List<BannerItemBean> bannerItemBeans) {
                        mView.setBannerInfo(bannerItemBeans);
                    }
                }));
    }

    @Override
    public void getData() {
        mView.showProgress();
        // Resets paging before the request, so a refresh always loads page 0 and a later
        // getMoreData continues from page 1.
        pageIndex = 0;
        addSubscribe(retrofitHelper.getNoticeInfo(pageIndex, 16)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<NoticeItemBean>>(mView) {
                    @Override
                    public void onNext(@NonNull List<NoticeItemBean> noticeItemBeans) {
                        handleNotices(noticeItemBeans);
                    }

                    private void handleNotices(List<NoticeItemBean> noticeItemBeans) {
                        mView.setData(noticeItemBeans);
                    }
                }));
    }


    @Override
    public void getMoreData() {
        // Pre-increments and captures the page in a final local, because the error handler must
        // know which page this call asked for even if pageIndex has moved on by the time it fails.
        final int requestedPage = ++pageIndex;
        addSubscribe(retrofitHelper.getNoticeInfo(requestedPage, 16)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<NoticeItemBean>>(mView) {
                    @Override
                    public void onNext(@NonNull List<NoticeItemBean> noticeItemBeans) {
                        handleMoreNotices(noticeItemBeans);
                    }

                    private void handleMoreNotices(List<NoticeItemBean> noticeItemBeans) {
                        mView.setMoreData(noticeItemBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back only if no later getData or getMoreData changed pageIndex.
                        // For example, pageIndex 2 becomes 3 and page 3 fails, so pageIndex
                        // returns to 2 and the next load asks for page 3 again. If getData had
                        // reset it to 0 in between, it is left alone.
                        if (pageIndex == requestedPage) {
                            pageIndex--;
                        }
                    }
                }));
    }

    @Override
    public void getRemindInfo() {
        // Always asks for page 0 with the same fixed 16 as the notice calls and shows no progress;
        // reminders have no paging method here.
        addSubscribe(retrofitHelper.getRemindInfo(0, 16)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<ReminderItemBean>>(mView) {
                    @Override
                    public void onNext(@NonNull List<ReminderItemBean> reminderItemBeans) {
                        handleReminders(reminderItemBeans);
                    }

                    private void handleReminders(List<ReminderItemBean> reminderItemBeans) {
                        mView.setRemindInfo(reminderItemBeans);
                    }
                }));
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions) {
        // RxPermissions emits true when READ_PHONE_STATE is granted and false otherwise. Unlike
        // the network calls, this stream gets no scheduler or lifecycle transformer.
        addSubscribe(rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        mView.grantedPermission(aBoolean);
                    }
                }));
    }
}

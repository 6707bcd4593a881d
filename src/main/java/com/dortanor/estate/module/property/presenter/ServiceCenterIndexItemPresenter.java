/*
 * Serves one tab of the service-order list, filtered by status and type, with first-page loading,
 * paging and event-driven refresh. getData stores status and type and resets pageIndex, and
 * getMoreData reuses them for the next page. The three RxBus listeners started in the constructor
 * call getData again with the stored values when an add, evaluate or cancel RefreshEvent concerns
 * the current status. The filters read status when each event arrives, so they follow whichever
 * tab the last getData chose.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.property.ServiceCenterListItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.property.ApiServiceCenterList;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.ServiceCenterIndexItemContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class ServiceCenterIndexItemPresenter extends RxPresenter<ServiceCenterIndexItemContract.View> implements ServiceCenterIndexItemContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Read once at construction with a null default and sent with every list request.
     */
    private String userId;
    /**
     * Last page requested for the current status and type: 0 after getData, raised by each
     * getMoreData, lowered when that page fails.
     */
    private int pageIndex = 0;
    /**
     * Status from the last getData; it is null until then, and type is 0. A null status passes all
     * three listener filters.
     */
    private String status;
    private int type;

    @Inject
    public ServiceCenterIndexItemPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        userId = SpUtil.getInstance().getString("user_id", null);

        // Three independent bus subscriptions, one per event code; each subscribes itself again if
        // its stream errors.
        listenCode1008();
        listenCode1009();
        listenCode1010();
    }

    @Override
    public void getData(String status, int type) {
        // Resets paging and records the filters before the request, so getMoreData and the
        // listeners use the same status and type.
        pageIndex = 0;
        this.status = status;
        this.type = type;
        mView.showProgress();
        addSubscribe(retrofitHelper.getServiceCenterList(new ApiServiceCenterList(userId, status, type, pageIndex, 16))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<ServiceCenterListItemBean>>(mView) {
                    @Override
                    public void onNext(@NonNull List<ServiceCenterListItemBean> serviceCenterListItemBeans) {
                        handleList(serviceCenterListItemBeans);
                    }

                    private void handleList(List<ServiceCenterListItemBean> serviceCenterListItemBeans) {
                        mView.setData(serviceCenterListItemBeans);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Pre-increments and keeps the requested page in a final local so the error handler can
        // tell whether pageIndex still points at it.
        final int requestedPage = ++pageIndex;
        addSubscribe(retrofitHelper.getServiceCenterList(new ApiServiceCenterList(userId, status, type, requestedPage, 16))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<ServiceCenterListItemBean>>(mView) {
                    @Override
                    public void onNext(@NonNull List<ServiceCenterListItemBean> serviceCenterListItemBeans) {
                        handleMoreList(serviceCenterListItemBeans);
                    }

                    private void handleMoreList(List<ServiceCenterListItemBean> serviceCenterListItemBeans) {
                        mView.setMore(serviceCenterListItemBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Steps back only if nothing changed pageIndex meanwhile. For example,
                        // pageIndex 1 becomes 2 and page 2 fails, so it returns to 1. If a refresh
                        // reset it to 0 first, it stays 0.
                        if (pageIndex == requestedPage) {
                            pageIndex--;
                        }
                    }
                }));
    }

    /**
     * 收到 1008 刷新事件时，刷新全部或<b>待处理</b>列表
     */
    private void listenCode1008() {
        // Only SERVICE_LIST_ADD events with a null status or "待处理" pass the filter; the status is
        // checked when the event arrives, not when the listener subscribes.
        addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(@NonNull RefreshEvent refreshEvent) throws Exception {
                        return refreshEvent.getCode() == EventCode.SERVICE_LIST_ADD && (status == null || "待处理".equals(status));
                    }
                })
                .subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
                    @Override
                    public void onNext(@NonNull RefreshEvent refreshEvent) {
                        handleRefresh(refreshEvent);
                    }

                    private void handleRefresh(RefreshEvent refreshEvent) {
                        // Reloads from page 0 with the stored filters, dropping any pages
                        // getMoreData had added.
                        getData(status, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Subscribes again because an error ends the bus stream; without this the
                        // tab would stop refreshing on later events.
                        listenCode1008();
                    }
                }));
    }

    /**
     * 收到 1009 刷新事件时，刷新除<b>待处理</b>以外的列表
     */
    private void listenCode1009() {
        addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull RefreshEvent refreshEvent) throws Exception {
                        // A null status also passes here, since "待处理".equals(null) is false, so
                        // the unfiltered list refreshes on SERVICE_LIST_EVALUATE too.
                        return refreshEvent.getCode() == EventCode.SERVICE_LIST_EVALUATE && !"待处理".equals(status);
                    }
                })
                .subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull RefreshEvent refreshEvent) {
                        handleRefresh(refreshEvent);
                    }

                    private void handleRefresh(RefreshEvent refreshEvent) {
                        getData(status, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listenCode1009();
                    }
                }));
    }

    /**
     * 收到 1010 刷新事件时，刷新全部、<b>待处理</b>或<b>办理中</b>列表
     */
    private void listenCode1010() {
        addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(@NonNull RefreshEvent refreshEvent) throws Exception {
                        // Passes for null, "待处理" or "办理中"; any other tab keeps its list on
                        // SERVICE_LIST_CANCEL.
                        return refreshEvent.getCode() == EventCode.SERVICE_LIST_CANCEL && (status == null || "待处理".equals(status)
                                || "办理中".equals(status));
                    }
                })
                .subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
                    @Override
                    public void onNext(@NonNull RefreshEvent refreshEvent) {
                        handleRefresh(refreshEvent);
                    }

                    private void handleRefresh(RefreshEvent refreshEvent) {
                        getData(status, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same re-registration as the other two listeners, so cancel events keep
                        // arriving after an error.
                        listenCode1010();
                    }
                }));
    }

}

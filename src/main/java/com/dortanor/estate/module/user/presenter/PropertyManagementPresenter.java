/*
 * Manages the stored user's property list: loading it, deleting an entry, marking one as default,
 * and asking for location permissions. The user id is read from SpUtil once in the constructor and
 * sent with each property request. Network calls take the same path: show progress, send through
 * RetrofitHelper, apply RxUtil's scheduler and result transformers and the view's lifecycle
 * binding, register with addSubscribe, then report to a View method. A subscription made in the
 * constructor reloads the list with getData whenever a PROPERTY_LIST RefreshEvent arrives on
 * RxBus, and it subscribes itself again after an error.
 */
package com.dortanor.estate.module.user.presenter;

import android.Manifest;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.user.contract.PropertyManagementContract;
import com.dortanor.estate.utils.SpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class PropertyManagementPresenter extends RxPresenter<PropertyManagementContract.View> implements PropertyManagementContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Read once at construction with null as the default when "user_id" is missing; every property
     * request here sends this value, null included.
     */
    private String userId;

    @Inject
    public PropertyManagementPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        userId = SpUtil.getInstance().getString("user_id", null);
        // Starting the listener in the constructor means refresh events are received for as long
        // as the presenter's subscriptions are kept.
        subscribeRefreshEvent();
    }


    @Override
    public void checkLocationPermission(RxPermissions rxPermissions) {
        addSubscribe(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        handlePermissionResult(granted);
                    }
                })
        );
    }


    /**
     * The flag is passed unchanged, so the view handles both grant and denial.
     */
    private void handlePermissionResult(Boolean granted) {

        mView.grantedLocationPermission(granted);
    }


    @Override
    public void deleteProperty(String id, final int position) {
        mView.showProgress();
        addSubscribe(retrofitHelper.deleteProperty(userId, id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleBaseResult())
                        .compose(RxLifecycleUtils.bindToLifecycle(mView))
                        .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                handleDeleteResult(baseResponse, position);
                            }
                        })
        );
    }

    /**
     * The response content is not read; reaching onNext is what reports the deletion.
     */
    private void handleDeleteResult(BaseResponse baseResponse, int position) {
        mView.deleteSuccess(position);
    }


    @Override
    public void getData() {
        mView.showProgress();
        // Loads the list for the stored user with null as the second argument, and the result goes
        // to setData.
        addSubscribe(retrofitHelper.getPropertyList(userId, null)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .compose(RxLifecycleUtils.bindToLifecycle(mView))
                        .subscribeWith(new CommonSubscriber<List<UserPropertyItemBean>>(mView) {

                            @Override
                            public void onNext(List<UserPropertyItemBean> list) {
                                handlePropertyListResult(list);
                            }
                        })
        );
    }

    private void handlePropertyListResult(List<UserPropertyItemBean> list) {
        mView.setData(list);
    }


    @Override
    public void setDefaultProperty(String id) {
        mView.showProgress();

        addSubscribe(retrofitHelper.setDefaultProperty(userId, id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleBaseResult())
                        .compose(RxLifecycleUtils.bindToLifecycle(mView))
                        .subscribeWith(new CommonSubscriber<BaseResponse>(mView){
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                handleSetDefaultResult(baseResponse);
                            }
                        })
        );
    }


    private void handleSetDefaultResult(BaseResponse baseResponse) {
        mView.setSuccess();
    }


    /**
     * Only events whose code equals EventCode.PROPERTY_LIST pass the filter, and each of them
     * triggers getData, which shows progress and reloads.
     */
    private void subscribeRefreshEvent(){
        addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
                        .compose(RxUtil.<RefreshEvent>rxSchedulerHelper())
                        .filter(new Predicate<RefreshEvent>() {
                            @Override
                            public boolean test(RefreshEvent event) {
                                // 1003: property list changed
                                return event.getCode() == EventCode.PROPERTY_LIST;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<RefreshEvent>(mView){

                            @Override
                            public void onError(Throwable e) {
                                // Once onError runs the stream is finished, so a new subscription
                                // is made here to keep receiving events; each failure adds another
                                // one through addSubscribe.
                                super.onError(e);
                                subscribeRefreshEvent();
                            }

                            @Override
                            public void onNext(RefreshEvent refreshEvent) {
                                handleRefreshEvent(refreshEvent);
                            }
                        })
        );
    }


    /**
     * The event is not inspected beyond the filter; any matching event causes a full reload.
     */
    private void handleRefreshEvent(RefreshEvent refreshEvent) {
        getData();
    }
}

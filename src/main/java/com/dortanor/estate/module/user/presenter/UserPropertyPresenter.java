/*
 * Loads a user's property list filtered by type, and asks for location, storage and phone-state
 * permissions for the view. The user id is read from SpUtil once, in the constructor, and every
 * getData call reuses it, so an id stored after construction is not seen by an existing instance.
 * If no id is stored, null is sent.
 */
package com.dortanor.estate.module.user.presenter;

import android.Manifest;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.user.contract.UserPropertyContract;
import com.dortanor.estate.utils.SpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class UserPropertyPresenter extends RxPresenter<UserPropertyContract.View> implements
        UserPropertyContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Cached at construction and never refreshed; it may be null.
     */
    private String userId;

    @Inject
    public UserPropertyPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        SpUtil sp = SpUtil.getInstance();
        userId = sp.getString("user_id", null);
    }

    @Override
    public void checkLocationPermission(RxPermissions rxPermissions) {
        // All five permissions are requested together and the view receives one boolean that is
        // true only when every one of them is granted, even though the callback is named for
        // location. Unlike getData, this chain is not bound to the view's lifecycle and is tracked
        // only by addSubscribe.
        addSubscribe(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean granted) {
                        mView.grantedLocationPermission(granted);
                    }
                }));
    }

    @Override
    public void getData(String propertyType) {
        mView.showProgress();

        // propertyType is passed to the request unchanged, and the unwrapped list is handed to the
        // view through setData.
        addSubscribe(retrofitHelper.getPropertyList(userId, propertyType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<UserPropertyItemBean>>handleCommonResult())
                .compose(RxLifecycleUtils.<List<UserPropertyItemBean>>bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<UserPropertyItemBean>>(mView) {
                    @Override
                    public void onNext(List<UserPropertyItemBean> list) {
                        showPropertyList(list);
                    }

                    private void showPropertyList(List<UserPropertyItemBean> list) {
                        mView.setData(list);
                    }
                }));
    }
}

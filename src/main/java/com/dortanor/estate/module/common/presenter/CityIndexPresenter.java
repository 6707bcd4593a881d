/*
 * Presenter for a city-picking screen. It asks for fine-location permission through RxPermissions
 * and loads the city list from RetrofitHelper, passing each result to the bound view. Both streams
 * are registered with addSubscribe from RxPresenter, and both callbacks read mView, so a view must
 * already be attached when either method runs.
 */
package com.dortanor.estate.module.common.presenter;

import android.Manifest;

import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.common.CityIndexItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.common.contract.CityIndexContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class CityIndexPresenter extends RxPresenter<CityIndexContract.View> implements CityIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public CityIndexPresenter(RetrofitHelper retrofitHelper) {

        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void checkLocationPermission(RxPermissions rxPermissions) {
        addSubscribe(rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        mView.grantedLocationPermission(granted);
                    }
                }));
    }


    @Override
    public void getCity() {
        mView.showProgress();
        addSubscribe(retrofitHelper.getCity()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<CityIndexItemBean>>(mView) {
                    @Override
                    public void onNext(List<CityIndexItemBean> data) {
                        mView.setData(data);
                    }
                }));
    }

}

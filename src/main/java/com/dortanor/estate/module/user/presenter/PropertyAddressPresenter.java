/*
 * Loads one level of estate housing entries. getEstateHousing shows progress, passes id, level and
 * queryType unchanged to RetrofitHelper, runs the request through RxUtil's scheduler and result
 * transformers and the view's lifecycle binding, keeps it with addSubscribe, and sends the
 * returned list to setHousing.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.user.UserPropertyAddressItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.user.contract.PropertyAddressContract;

import java.util.List;

import javax.inject.Inject;

public class PropertyAddressPresenter extends RxPresenter<PropertyAddressContract.View> implements PropertyAddressContract.Presenter{

    private RetrofitHelper retrofitHelper;

    @Inject
    public PropertyAddressPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }


    @Override
    public void getEstateHousing(String id, int level, int queryType) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getEstateHousing(id, level, queryType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<UserPropertyAddressItemBean>>(mView){

                    @Override
                    public void onNext(List<UserPropertyAddressItemBean> address) {
                        handleHousingResult(address);
                    }
                })
        );

    }


    /**
     * The list is forwarded unchanged, including when it is empty.
     */
    private void handleHousingResult(List<UserPropertyAddressItemBean> address) {
        mView.setHousing(address);
    }
}

/*
 * Sends a control command for one vehicle and tells the view when the request succeeds. The
 * response is unwrapped with handleBaseResult and then discarded, so controlSuccess carries no
 * data back to the view.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.user.UserVehicleItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.user.contract.VehicleControlContract;

import javax.inject.Inject;

public class VehicleControlPresenter extends RxPresenter<VehicleControlContract.View>
        implements VehicleControlContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public VehicleControlPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void control(String vehicleId, UserVehicleItemBean data) {
        // Progress is shown before the request is subscribed, so it is visible for the whole round
        // trip.
        mView.showProgress();

        // The vehicle id and the full item bean are both passed to the helper as given; neither is
        // checked here.
        addSubscribe(retrofitHelper.controlVehicle(vehicleId, data)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .compose(RxLifecycleUtils.<BaseResponse>bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        onControlSuccess(baseResponse);
                    }

                    private void onControlSuccess(BaseResponse data) {
                        // Only the fact of success reaches the view; the view must already hold
                        // any state it needs to show afterwards.
                        mView.controlSuccess();
                    }
                }));
    }
}

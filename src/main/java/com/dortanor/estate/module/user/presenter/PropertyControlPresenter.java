/*
 * Backs a property edit screen with five independent requests: saving a property change with
 * control, fetching building, unit and room lists by id, and fetching user info. Each call shows
 * progress, sends one RetrofitHelper request through RxUtil's scheduler and result transformers
 * and the view's lifecycle binding, registers it with addSubscribe, and forwards the result to its
 * own View setter. Nothing in the class chains the lookups or stores their results; the caller
 * chooses which id goes to each and in what order.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.user.UserPropertyAddressItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.user.ApiPropertyControl;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.user.contract.PropertyControlContract;

import java.util.List;

import javax.inject.Inject;

public class PropertyControlPresenter extends RxPresenter<PropertyControlContract.View> implements PropertyControlContract.Presenter{

    /**
     * Set once by the constructor and shared by all five requests.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public PropertyControlPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }


    @Override
    public void control(String id, ApiPropertyControl apiData) {
        mView.showProgress();

        addSubscribe(retrofitHelper.controlProperty(id, apiData)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleBaseResult())
                        .compose(RxLifecycleUtils.bindToLifecycle(mView))
                        .subscribeWith(new CommonSubscriber<BaseResponse>(mView){
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                handleControlResult(baseResponse);
                            }
                        })
        );
    }


    private void handleControlResult(BaseResponse baseResponse) {
        mView.controlSuccess();
    }


    @Override
    public void getBuildingInfo(String id) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getBuilding(id)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribeWith(new CommonSubscriber<List<UserPropertyAddressItemBean>>(mView){
                @Override
                public void onNext(List<UserPropertyAddressItemBean> address) {
                    handleBuildingResult(address);
                }
            })
        );
    }


    /**
     * The list goes to setBuildingInfo unchanged, even when empty.
     */
    private void handleBuildingResult(List<UserPropertyAddressItemBean> address) {
        mView.setBuildingInfo(address);
    }



    @Override
    public void getUnitInfo(String id) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getUnit(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<UserPropertyAddressItemBean>>(mView){
                    @Override
                    public void onNext(List<UserPropertyAddressItemBean> address) {
                        handleUnitResult(address);
                    }
                })
        );
    }


    private void handleUnitResult(List<UserPropertyAddressItemBean> address) {
        mView.setUnitInfo(address);
    }


    @Override
    public void getRoomInfo(String id) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getRoom(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<UserPropertyAddressItemBean>>(mView){
                    @Override
                    public void onNext(List<UserPropertyAddressItemBean> address) {
                        handleRoomResult(address);
                    }
                })
        );
    }


    private void handleRoomResult(List<UserPropertyAddressItemBean> address) {
        mView.setRoomInfo(address);
    }


    @Override
    public void getUserInfo(String id) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getUserInfo(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView){

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        handleUserInfoResult(userInfoBean);
                    }
                })
        );
    }

    private void handleUserInfoResult(UserInfoBean userInfoBean) {
        mView.setUserInfo(userInfoBean);
    }
}

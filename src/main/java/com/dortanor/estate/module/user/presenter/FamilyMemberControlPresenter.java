/*
 * Sends a family-member change, asks for a verification code for a phone number, and loads the
 * membership options, each as one network call. All three take the same path: show progress on the
 * view, build the request through RetrofitHelper, apply RxUtil's scheduler and result transformers
 * and the view's lifecycle binding, register the subscription with addSubscribe, then pass success
 * to one View callback. The presenter keeps no state of its own besides the injected helper.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.user.UserMemberBean;
import com.dortanor.estate.model.bean.user.UserMemberItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.user.contract.FamilyMemberControlContract;

import java.util.List;

import javax.inject.Inject;

public class FamilyMemberControlPresenter extends RxPresenter<FamilyMemberControlContract.View> implements FamilyMemberControlContract.Presenter{

    /**
     * Set once by the constructor and used by every request; no method here replaces it.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public FamilyMemberControlPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }


    @Override
    public void control(String id, UserMemberItemBean apiData) {
        // Shown before the request is built; this class never hides it itself, on success or on
        // failure.
        mView.showProgress();

        // The response reaches onNext only after the scheduler, handleBaseResult and lifecycle
        // transformers have run; the subscriber is built with mView so it can report to the same
        // view.
        addSubscribe(retrofitHelper.controlFamilyMember(id, apiData)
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


    /**
     * The BaseResponse argument is not read; any emission that reaches onNext counts as success.
     */
    private void handleControlResult(BaseResponse baseResponse) {
        mView.controlSuccess();
    }


    @Override
    public void getMobileCode(String phone) {
        mView.showProgress();

        // Same pipeline as control, with the phone passed straight through; nothing here checks
        // it, so an empty or null phone still reaches getCode.
        addSubscribe(retrofitHelper.getCode(phone)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleBaseResult())
                        .compose(RxLifecycleUtils.bindToLifecycle(mView))
                        .subscribeWith(new CommonSubscriber<BaseResponse>(mView){
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                handleCodeResult(baseResponse);
                            }
                        })
        );

    }


    private void handleCodeResult(BaseResponse baseResponse) {
        mView.codeSuccess();
    }



    @Override
    public void getMemberShip() {
        mView.showProgress();
        // Unlike the two calls above, this one uses handleCommonResult, and the subscriber types
        // its output as List<UserMemberBean>, which goes unchanged to setMemberShip.
        addSubscribe(retrofitHelper.getMemberShip()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<UserMemberBean>>(mView){

                    @Override
                    public void onNext(List<UserMemberBean> userMemberBeans) {
                        handleMemberShipResult(userMemberBeans);
                    }
                })
        );
    }

    private void handleMemberShipResult(List<UserMemberBean> userMemberBeans) {
        mView.setMemberShip(userMemberBeans);
    }
}

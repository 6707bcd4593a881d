/*
 * Lists, reloads and deletes family members for the user whose id is read from SpUtil at
 * construction. getData and getMoreData fetch the member list for that id and send it to setData
 * or setMoreData. deleteMember removes one member and reports its list position back to the view.
 * The constructor also listens for RefreshEvent on RxBus, so a MEMBER_LIST event posted elsewhere
 * triggers getData, and the listener subscribes itself again after an error so later events are
 * still received.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.user.UserMemberItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.user.contract.FamilyMemberManagementContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class FamilyMemberManagementPresenter extends RxPresenter<FamilyMemberManagementContract.View> implements FamilyMemberManagementContract.Presenter{

    private RetrofitHelper retrofitHelper;
    private int pageIndex;
    /**
     * Read once when the presenter is built, defaulting to null if "user_id" is not stored; a
     * later change in SpUtil is not seen by this instance, and a null id is passed straight to
     * getFamilyMemberList.
     */
    private String userId;

    @Inject
    public FamilyMemberManagementPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
        userId = SpUtil.getInstance().getString("user_id", null);
        // Subscribing here lets refresh events reach the presenter from creation on, not only
        // after the first load.
        subscribeRefreshEvent();
    }

    @Override
    public void deleteMember(final String id, final int position) {
        mView.showProgress();

        addSubscribe(retrofitHelper.deleteFamilyMember(id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleBaseResult())
                        .compose(RxLifecycleUtils.bindToLifecycle(mView))
                        .subscribeWith(new CommonSubscriber<BaseResponse>(mView){
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                handleDeleteResult(baseResponse, position);
                            }
                        })
        );
    }


    /**
     * The response body is ignored; reaching onNext is the success signal.
     */
    private void handleDeleteResult(BaseResponse baseResponse, int position) {
        mView.deleteSuccess(position);
    }


    @Override
    public void getData() {
        pageIndex = 1;
        mView.showProgress();

        // The request is keyed only by userId, so it loads the member list of the stored user.
        addSubscribe(retrofitHelper.getFamilyMemberList(userId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .compose(RxLifecycleUtils.bindToLifecycle(mView))
                        .subscribeWith(new CommonSubscriber<List<UserMemberItemBean>>(mView){
                            @Override
                            public void onNext(List<UserMemberItemBean> itemBeans) {
                                handleMemberListResult(itemBeans);
                            }
                        })
        );
    }


    /**
     * The list goes to the view unchanged; an empty list is passed on like any other.
     */
    private void handleMemberListResult(List<UserMemberItemBean> item) {

        mView.setData(item);
    }


    @Override
    public void getMoreData() {
        // Same request and transformers as getData, but without showProgress and with the result
        // sent to setMoreData instead of setData; no page value is passed.
        addSubscribe(retrofitHelper.getFamilyMemberList(userId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .compose(RxLifecycleUtils.bindToLifecycle(mView))
                        .subscribeWith(new CommonSubscriber<List<UserMemberItemBean>>(mView){

                            @Override
                            public void onNext(List<UserMemberItemBean> itemBeans) {
                                handleMoreListResult(itemBeans);
                            }
                        })
        );
    }


    private void handleMoreListResult(List<UserMemberItemBean> item) {
        mView.setMoreData(item);
    }


    /**
     * Filters RxBus RefreshEvents down to MEMBER_LIST and reloads on each one; it is called from
     * the constructor and again from onError.
     */
    private void subscribeRefreshEvent(){
        addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
                        .compose(RxUtil.<RefreshEvent>rxSchedulerHelper())
                        .filter(new Predicate<RefreshEvent>() {
                            @Override
                            public boolean test(RefreshEvent event) {
                                // 1001: family member list changed
                                return event.getCode() == EventCode.MEMBER_LIST;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<RefreshEvent>(mView){

                            @Override
                            public void onError(Throwable e) {
                                // An error ends an Rx stream, so without this call the presenter
                                // would stop receiving refresh events; each error registers a new
                                // subscription through addSubscribe.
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
     * The event's content is not used; it just starts a full reload with progress shown.
     */
    private void handleRefreshEvent(RefreshEvent refreshEvent) {
        getData();
    }
}

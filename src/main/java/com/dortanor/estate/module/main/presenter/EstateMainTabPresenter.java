package com.dortanor.estate.module.main.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.main.contract.EstateMainTabContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * Presenter for the tab screen. From construction on, it listens on RxBus for refresh events and
 * reloads the message count.
 */
public class EstateMainTabPresenter extends RxPresenter<EstateMainTabContract.View>
        implements EstateMainTabContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public EstateMainTabPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Runs once per instance, so each presenter holds its own bus subscription.
        registerRefreshListener();
    }

    @Override
    public void getMessageCount() {
        // With no stored "user_id", the request is made with a null id.
        String userId = SpUtil.getInstance().getString("user_id", null);
        Disposable disposable = retrofitHelper.getMessageCount(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleDataResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<Integer>(mView) {
                    @Override
                    public void onNext(Integer integer) {
                        mView.setMessageCount(integer);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.setMessageCount(0);
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void login(String companyId) {
        mView.showProgress();
        Disposable disposable = retrofitHelper.login(companyId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        onLoginSuccess(bean);
                    }

                    private void onLoginSuccess(UserInfoBean bean) {
                        mView.loginSuccess(bean);
                    }
                });
        addSubscribe(disposable);
    }

    // Refreshes the message count on refresh events with code 1100; re-subscribes after an error
    private void registerRefreshListener() {
        Disposable disposable = RxBus.getDefault()
                .toFlowable(RefreshEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(RefreshEvent refreshEvent) throws Exception {
                        return refreshEvent.getCode() == EventCode.READ_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends the earlier subscription, so subscribing again leaves
                        // exactly one active listener. Each new one is also added through
                        // addSubscribe.
                        registerRefreshListener();
                    }

                    @Override
                    public void onNext(RefreshEvent refreshEvent) {
                        onRefreshEvent(refreshEvent);
                    }

                    private void onRefreshEvent(RefreshEvent refreshEvent) {
                        getMessageCount();
                    }
                });

        addSubscribe(disposable);
    }
}

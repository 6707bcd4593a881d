/*
 * Loads a single notice by id and passes it to the view. getNoticeDetail shows progress, then
 * requests the notice through RetrofitHelper. The request passes through RxUtil's scheduler and
 * common-result transformers and RxLifecycleUtils' view binding, and is registered with
 * RxPresenter through addSubscribe.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.main.NoticeItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.EstateNoticeDetailContract;

import javax.inject.Inject;

public class EstateNoticeDetailPresenter extends RxPresenter<EstateNoticeDetailContract.View> implements EstateNoticeDetailContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public EstateNoticeDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getNoticeDetail(String id) {
        // Only onNext is overridden below, so completion and errors follow CommonSubscriber's own
        // handling for this view.
        mView.showProgress();
        addSubscribe(retrofitHelper.getNoticeDetail(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<NoticeItemBean>(mView) {
                    @Override
                    public void onNext(NoticeItemBean noticeItemBean) {
                        mView.setNoticeDetail(noticeItemBean);
                    }
                })
        );
    }

}

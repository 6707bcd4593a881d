/*
 * Loads the user's messages page by page and marks messages read, reporting results to the View.
 * page holds the zero-based index of the last requested page: getMessage resets it to 0, and
 * getMoreMessage advances it and rolls it back on failure. userId is read from SpUtil at
 * construction and again on login or logout events from RxBus, which also reload the first page.
 * Each request is bound to the view's lifecycle and registered through addSubscribe.
 */
package com.dortanor.estate.module.message.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.message.MessageItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.message.contract.MessageCenterIndexContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class MessageCenterIndexPresenter extends RxPresenter<MessageCenterIndexContract.View>
        implements MessageCenterIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Zero-based index of the newest page requested, shared by getMessage and getMoreMessage.
     */
    private int page = 0;
    /**
     * May be null when no user id is stored; it is sent to the server as is.
     */
    private String userId;

    @Inject
    public MessageCenterIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        userId = SpUtil.getInstance().getString("user_id", null);

        // Listening starts at construction, so login and logout events are handled even before the
        // first getMessage.
        subscribeRefreshEvent();
    }

    @Override
    public void getMessage() {
        page = 0;

        mView.showProgress();

        // 16 is the page size; the fragment treats fewer than 16 rows as the last page, so both
        // values must change together.
        addSubscribe(retrofitHelper.getMessageList(userId, page, 16)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleMessages((List<MessageItemBean>) o);
                    }

                    void handleMessages(List<MessageItemBean> list) {
                        mView.setMessage(list);
                    }
                })
        );
    }

    @Override
    public void getMoreMessage() {
        // Captures the page this request is for, so the error handler can tell whether page has
        // moved since.
        final int requestedPage = ++page;
        addSubscribe(retrofitHelper.getMessageList(userId, requestedPage, 16)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back only if no other request has moved page. Example: page 1
                        // becomes 2, the request fails, page returns to 1 and the next scroll asks
                        // for page 2 again; if a refresh reset page to 0 meanwhile, it stays 0.
                        if (page == requestedPage) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleMoreMessages((List<MessageItemBean>) o);
                    }

                    void handleMoreMessages(List<MessageItemBean> list) {
                        mView.setMoreMessage(list);
                    }
                })
        );
    }

    @Override
    public void setMessageRead(int position, String messageId) {
        // The reply goes through handleDataResult and is cast to String, but only the tapped
        // position is passed back, so the view learns which row the server confirmed.
        addSubscribe(retrofitHelper.setMessageRead(userId, messageId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleDataResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleReadResult((String) o);
                    }

                    private void handleReadResult(String s) {
                        mView.setMessageReadSuccess(position);
                    }
                })
        );
    }

    private void subscribeRefreshEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(RefreshEvent event) {
                        // Only LOGIN_SUCCESS and LOGOUT_SUCCESS pass; the READ_SUCCESS events the
                        // fragment posts do not reach onRefreshEvent.
                        return event.getCode() == EventCode.LOGIN_SUCCESS || event.getCode() == EventCode.LOGOUT_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        RefreshEvent event = (RefreshEvent) o;
                        onRefreshEvent(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the bus stream, so a new subscription is made to keep
                        // receiving login and logout events.
                        subscribeRefreshEvent();
                    }

                    void onRefreshEvent(RefreshEvent event) {
                        // The id is reread before reloading, so the first page is fetched for the
                        // new user, or with null after logout.
                        userId = SpUtil.getInstance().getString("user_id", null);

                        getMessage();
                    }
                }));
    }

}

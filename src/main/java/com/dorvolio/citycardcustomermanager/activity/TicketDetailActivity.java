/*
 * Shows one voucher passed in through the intent and then requests its details. createActors reads
 * the TicketBean stored under "bean" and fills the price, title and deadline text from it. It also
 * posts the member id and the voucher record id to the voucher endpoint. Replies go to
 * couponDetailsCallback, which shows a loading dialog while the request runs, fills the detail
 * view only when the status is "y", and dismisses the dialog when the request completes.
 */
package com.dorvolio.citycardcustomermanager.activity;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.TicketBean;
import com.dorvolio.citycardcustomermanager.page.CouponDetailPresenter;
import com.dorvolio.citycardcustomermanager.response.CouponDetailsResponse;
import com.ralletor.model.BaseActor;

public class TicketDetailActivity extends BaseActivity<CouponDetailPresenter> {

    TicketBean ticketBean;

    @Override
    public void createActors() {
        super.createActors();
        // The bean must be present, because the param below and initView both call getters on it.
        ticketBean = (TicketBean) getIntent().getSerializableExtra("bean");

        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/membercenter/use_integral_voucher").setPostMethod().setUseSplitPageEnable(true));
        // getProfile() is dereferenced without a check, so a loaded member profile is a
        // precondition of opening this screen.
        actor.addParam("member_id", MainApplication.getProfile().getMember_id());
        actor.addParam("integral_electron_re_id", ticketBean.getIntegral_electron_re_id());
        actor.setmActorCall(couponDetailsCallback);
        actor.reExecute();

        initView();
    }

    public void initView() {
        mContentUi.priceText.setText(ticketBean.getMoney());
        mContentUi.titleText.setText(ticketBean.getTitle());
        // The prefix reads "valid until", followed by the deadline string exactly as the bean
        // holds it.
        mContentUi.timeText.setText("有效期至" + ticketBean.getDeadline());
    }

    public EmptyActorCallBack<CouponDetailsResponse> couponDetailsCallback = new EmptyActorCallBack<CouponDetailsResponse>() {
        @Override
        public void resultFromNet(CouponDetailsResponse object) {
            super.resultFromNet(object);

            // Any other status leaves the screen as initView filled it from the bean.
            if ("y".equals(object.getStatus())) {
                mContentUi.showDetails(object);
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在加载");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    @Override
    public CouponDetailPresenter createUI() {
        return new CouponDetailPresenter(this);
    }
}

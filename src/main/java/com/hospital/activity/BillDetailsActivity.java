/*
 * Shows one bill's details. createActors reads a BillInfoBean from intent extra "item", posts its
 * jssjh to the bill-details endpoint, and fills the header views from the bean at once. When the
 * response arrives with status "y", the page renders it.
 */
package com.hospital.activity;

import app.hospital.ui.BillDetailsPage;

import com.hospital.response.BillDetailsResponse;
import com.hospital.response.BillInfoBean;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.model.BaseActor;

public class BillDetailsActivity extends BaseActivity<BillDetailsPage> {

    EmptyActorCallBack<BillDetailsResponse> callback = new EmptyActorCallBack<BillDetailsResponse>() {
        @Override
        public void resultFromNet(BillDetailsResponse response) {
            // The base callback runs first, then the status check.
            super.resultFromNet(response);
            // Any status other than "y" leaves the page with only the header fields.
            if ("y".equals(response.getStatus())) {
                mContentUi.showBill(response);
            }
        }
    };

    @Override
    public void createActors() {
        super.createActors();
        BillInfoBean bill = (BillInfoBean) getIntent().getSerializableExtra("item");
        // No database cache is enabled for this request.
        BaseActor<BillDetailsResponse> actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://api.service.example//api/hospital_clinic/bill_details").setPostMethod());
        actor.setmActorCall(callback);
        actor.addParam("shop_openid", SignConfig.signKey);
        actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        // jssjh is sent as the lookup key and also shown in mcodeView.
        actor.addParam("jssjh", bill.getJssjh());
        actor.reExecute();
        // The header is filled from intent data right after the request is sent, without waiting
        // for the response.
        mContentUi.scodeView.setText(bill.getScode());
        mContentUi.mcodeView.setText(bill.getJssjh());
        mContentUi.nameView.setText(bill.getName());
    }

    @Override
    public BillDetailsPage createUI() {
        return new BillDetailsPage(this);
    }
}

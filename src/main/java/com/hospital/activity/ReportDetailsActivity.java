/*
 * Shows one report's details, using the ReportInfoBean from the "item" extra. That bean picks the
 * endpoint, supplies every request parameter and fills the header labels. The labels are set as
 * soon as the request is sent, and the body is bound later in the callback when the response
 * status is "y".
 */
package com.hospital.activity;

import app.hospital.ui.ReportDetailsPage;

import com.hospital.response.ReportDetailsResponse;
import com.hospital.response.ReportInfoBean;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.model.BaseActor;

public class ReportDetailsActivity extends BaseActivity<ReportDetailsPage>{

    @Override
    public void createActors() {
        super.createActors();
        // The bean must be passed under "item"; if it is missing, every read below fails.
        ReportInfoBean item = (ReportInfoBean)getIntent().getSerializableExtra("item");
        // Outpatient and inpatient reports are served by different endpoints
        String url = "0".equals(item.getIntype()) ? "https://clinic-api.example//api/hospital_clinic/report_details" : "https://clinic-api.example//api/hospital_ization/report_details";
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption(url).setPostMethod());
        actor.setmActorCall(reportCallback);
        actor.addParam("shop_openid", SignConfig.signKey);
        actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        // type_id is sent as an Integer via Integer.valueOf, while the other fields are sent as
        // the bean returns them.
        actor.addParam("type_id",Integer.valueOf(item.getType_id()));
        actor.addParam("bgdh",item.getBgdh());
        actor.addParam("bglbdm",item.getBglbdm());
        actor.addParam("name",item.getName());
        actor.addParam("sqksmc",item.getSqksmc());
        actor.addParam("inspect_time",item.getInspect_time());
        actor.addParam("start_date",item.getStart_date());
        actor.reExecute();
        // These labels come from the bean, not the response, so they show even if the request
        // fails.
        mContentUi.depNameView.setText(item.getSqksmc());
        mContentUi.timeView.setText(item.getInspect_time());
        mContentUi.nameView.setText(item.getName());
    }

    @Override
    public ReportDetailsPage createUI() {
        return new ReportDetailsPage(this);
    }

    EmptyActorCallBack<ReportDetailsResponse> reportCallback = new EmptyActorCallBack<ReportDetailsResponse>(){

        @Override
        public void resultFromNet(ReportDetailsResponse response) {
            super.resultFromNet(response);
            // For any status other than "y", the body stays unbound while the header labels
            // remain.
            if("y".equals(response.getStatus())){
                mContentUi.bindData(response);
            }
        }
    };

}

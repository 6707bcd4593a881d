/*
 * Shows one delivery record's details. The "send_code" extra is posted once in createActors, and
 * detailsCallback passes a status "y" reply to the page or toasts the server message.
 */
package com.dorvolio.citycardcustomermanager.activity;

import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.HandSignedActor;
import com.dorvolio.citycardcustomermanager.page.WaterUserDetailsPresenter;
import com.dorvolio.citycardcustomermanager.response.WaterUserDetailsResponse;
import com.ralletor.model.BaseActor;

/**
 * 配送记录详情
 */
public class WaterUseDetailsActivity extends BaseActivity<WaterUserDetailsPresenter> {

    /**
     * Declared as a field, so it already exists when createActors attaches it to the actor.
     */
    EmptyActorCallBack detailsCallback = new EmptyActorCallBack<WaterUserDetailsResponse>() {
        @Override
        public void resultFromNet(WaterUserDetailsResponse data) {
            super.resultFromNet(data);
            if ("y".equals(data.getStatus())) {
                mContentUi.showOrderDetails(data);
            } else {
                mContentUi.showToastMessage(data.getInfo());
            }
        }
    };

    @Override
    public void createActors() {
        String code = getIntent().getStringExtra("send_code");
        // The actor is local and not kept, so the request runs once each time the screen is
        // created.
        BaseActor actor = new HandSignedActor<WaterUserDetailsResponse>(BaseActor.ModelOptions.buildModelOption("https://gift-api.example/api/giftvouche/send_details")
                .setUseSplitPageEnable(false).setPostMethod());
        actor.addParam("send_code",code);
        actor.setmActorCall(detailsCallback);
        actor.reExecute();
    }

    @Override
    public WaterUserDetailsPresenter createUI() {
        return new WaterUserDetailsPresenter(this);
    }
}

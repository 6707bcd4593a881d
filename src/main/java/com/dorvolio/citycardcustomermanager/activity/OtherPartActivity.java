/*
 * Loads the civilian-life service content with one signed POST request started in createActors,
 * and passes the response to ServicePage for display only when the status is "y". For any other
 * status the page stays as created.
 */
package com.dorvolio.citycardcustomermanager.activity;

import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.ServicePage;
import com.dorvolio.citycardcustomermanager.response.OtherPartResponse;
import com.ralletor.model.BaseActor;

/**
 * 其他模块Activity
 */

public class OtherPartActivity extends BaseActivity<ServicePage> {

    EmptyActorCallBack<OtherPartResponse> callback = new EmptyActorCallBack<OtherPartResponse>() {

        @Override
        public void resultFromNet(OtherPartResponse customResp) {
            super.resultFromNet(customResp);
            // The constant comes first, so a null status is simply skipped.
            if ("y".equals(customResp.getStatus())) {

                mContentUi.showPage(customResp);
            }

        }
    };

    @Override
    public ServicePage createUI() {
        return new ServicePage(this);
    }

    @Override
    public void createActors() {
        super.createActors();

        BaseActor actor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/civilianlife/index")
                .setPostMethod()
                .setUseSplitPageEnable(true));
        // The callback object, not the activity, receives the result; the actor exists only as a
        // local variable.
        actor.setmActorCall(callback);
        actor.reExecute();
    }
}

/*
 * Shows an explanatory HTML page before registration, with buttons that lead to subscribe
 * selection of type "1" or "2". createActors first tries the DB cache through dbexecute and sends
 * the network request only when no cached data came back. The cache path and the network path both
 * pass the response's explain HTML to the page, but only when the status is "y".
 */
package com.hospital.activity;

import android.view.View;

import app.hospital.ui.RegistrationWebPage;

import com.hospital.response.DesInfoResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.model.BaseActor;

public class RegistrationActivity extends BaseActivity<RegistrationWebPage> {
    @Override
    public void createActors() {
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://clinic-api.example//api/hospital/choice_register").setUseDBCacheEnable(true)
                .setPostMethod());
        actor.setmActorCall(explainCallback);
        actor.addParam("shop_openid", SignConfig.signKey);
        // When cached data is returned, the cached page is the only load and no network request is
        // sent.
        boolean gotData = actor.dbexecute();
        if(!gotData){
            actor.reExecute();
        }
    }

    @Override
    public RegistrationWebPage createUI() {
        return  new RegistrationWebPage(this);
    }
    EmptyActorCallBack<DesInfoResponse> explainCallback = new EmptyActorCallBack<DesInfoResponse>(){
        @Override
        public boolean resultFromDb(DesInfoResponse dBCacheModel) {
            // The HTML loads before the base result is returned, so the page fills whatever the
            // base class decides.
            if(("y").equals(dBCacheModel.getStatus())){
                mContentUi.loadHtml(dBCacheModel.getData().getExplain());
            }
            return super.resultFromDb(dBCacheModel);
        }

        @Override
        public void resultFromNet(DesInfoResponse response) {
            // Unlike the cache path, this method does not call the base implementation.
            if(("y").equals(response.getStatus())){
                mContentUi.loadHtml(response.getData().getExplain());
            }
        }
    };

    @Override
    public void things(View v) {
        switch (v.getId()){
            case R.id.to_subscribe:
                // The type string "1" or "2" is passed on unchanged; to_today differs from
                // to_subscribe only in this value.
                Navigator.openSubscribeSelect(this,"1");
                break;
            case R.id.to_today:
                Navigator.openSubscribeSelect(this,"2");
                break;
            case R.id.btn_left_back:
                finish();
                break;
            default:

                break;
        }
    }
}

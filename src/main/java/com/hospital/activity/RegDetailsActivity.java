/*
 * Shows the details of one registration order that arrives as a serialized ROrderBean in the
 * "item" extra. createActors asks a signed POST actor for that order by its res_serial, tries
 * dbexecute first and goes to the network only when dbexecute reports false. The callback binds
 * the page only when the response status is "y".
 */
package com.hospital.activity;

import app.hospital.ui.RegDetailsPage;

import com.hospital.response.ROrderBean;
import com.hospital.response.RegDetailsResponse;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.model.BaseActor;

public class RegDetailsActivity extends BaseActivity<RegDetailsPage> {

    ROrderBean order;
    @Override
    public void createActors() {
        // The caller must put the ROrderBean under "item"; without it order is null and reading
        // res_serial fails.
        order = (ROrderBean)getIntent().getSerializableExtra("item");
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://clinic-api.example//api/hospital_clinic/registered_details").setUseDBCacheEnable(false)
                .setPostMethod());
        actor.setmActorCall(detailCallback);
        actor.addParam("shop_openid", SignConfig.signKey);
        actor.addParam("res_serial",order.getRes_serial());
        // dbexecute's result decides whether a network request is needed.
        boolean cached =    actor.dbexecute();
        if(!cached){
            actor.reExecute();
        }
    }

    @Override
    public RegDetailsPage createUI() {
        return new RegDetailsPage(this);
    }

    EmptyActorCallBack<RegDetailsResponse> detailCallback = new EmptyActorCallBack<RegDetailsResponse>(){
        @Override
        public void resultFromNet(RegDetailsResponse response) {
            super.resultFromNet(response);
            if("y".equals(response.getStatus())){
                mContentUi.bindData(response);
            }
        }
    };
}

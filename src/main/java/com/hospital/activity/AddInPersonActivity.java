/*
 * Screen for adding an in-patient record. createActors sets up a single POST request that already
 * carries the shop and member openids. submit checks the name and ID card fields, adds them to
 * that request and re-sends it, and the callback shows whatever info text the server returns.
 */
package com.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import app.hospital.ui.AddInPatientPage;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.BaseActor;

public class AddInPersonActivity extends BaseActivity<AddInPatientPage> {
    SignedActor actor;
    /**
     * Shows the response's info text whether or not the call succeeded.
     */
    EmptyActorCallBack<CBaseResponse> callback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void resultFromNet(CBaseResponse response) {
            mContentUi.showMessage(response.getInfo());
        }
    };

    @Override
    public void createActors() {
        // The same actor is reused for every submit; the database cache is enabled and the POST
        // method is set.
        actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://api.service.example//api/hospital_ization/add_inpatient").setUseDBCacheEnable(true).setPostMethod());
        actor.setmActorCall(callback);
        actor.addParam("shop_openid", SignConfig.signKey);
        actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
    }

    public void submit() {
        String name = mContentUi.nameView.getText().toString();
        String card = mContentUi.cardNumberView.getText().toString();
        // Name is checked before the card number, and the first empty field shows its prompt and
        // stops the submit. The prompts ask for a name and for an ID card number.
        if (TextUtils.isEmpty(name)) {
            mContentUi.showMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(card)) {
            mContentUi.showMessage("请输入身份证号码");
            return;
        }
        // Parameters are added to the long-lived actor on every submit, after the openids set in
        // createActors.
        actor.addParam("name", name);
        actor.addParam("card_number", card);
        actor.reExecute();
    }


    @Override
    public void things(View v) {
        // The back button finishes the screen and the submit button runs submit; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;

            case R.id.to_submit:
                submit();
                break;
        }
    }

    @Override
    public AddInPatientPage createUI() {
        return new AddInPatientPage(this);
    }
}

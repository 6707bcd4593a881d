/*
 * Lists the member's inpatients and lets the user switch the active one. Tapping a row marks it,
 * stores it in selectedPerson and personName, and sends the shared switchActor with that row's
 * patid. On a "y" response, the screen returns the person under "item" with result code 10002 and
 * closes. personName starts from the "persion" extra and is exposed through getSelectedName. The
 * list reloads on every resume after the first.
 */
package com.hospital.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.hospital.HospitalView;
import app.hospital.ui.InpatientSelectAdapter;

import com.hospital.response.InPersion;
import com.hospital.response.SelectInPersionResponse;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class SelectInPersionActivity extends BaseListActivity<InpatientSelectAdapter,SelectInPersionResponse> implements HospitalView {
    /**
     * The name of the currently chosen person; it is set from the intent first and replaced on
     * each tap.
     */
    String personName;
    /**
     * Built once in createActor and reused; each tap only adds the patid parameter before
     * resending.
     */
    SignedActor switchActor;
    /**
     * Null until a check button is tapped; it is also the value returned to the caller.
     */
    InPersion selectedPerson;
    @Override
    public BaseActor createActor() {
        personName =  getIntent().getStringExtra("persion");
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://clinic-api.example//api/hospital_ization/inpatient_list")
                .setPostMethod());
        actor.setmActorCall(this);
        actor.addParam("shop_openid", SignConfig.signKey);
        actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        actor.reExecute();
        switchActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://clinic-api.example//api/hospital_ization/switch_inpatient")
                .setPostMethod());
        switchActor.setmActorCall(switchCallback);
        switchActor.addParam("shop_openid", SignConfig.signKey);
        switchActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        // selectedPerson is set only by a tap, so on the first createActor call the switch request
        // is not sent.
        if (selectedPerson != null) {
            switchActor.reExecute();
        }
        return actor;
    }

    EmptyActorCallBack<CBaseResponse> switchCallback = new EmptyActorCallBack<CBaseResponse>(){
        @Override
        public void resultFromNet(CBaseResponse response) {
            // Only a "y" status returns a result; any other status leaves the user on the list.
            if("y".equals(response.getStatus())){
                Intent intent = new Intent();
                intent.putExtra("item",selectedPerson);
                // Result code 10002 and the "item" extra are what the calling screen receives.
                SelectInPersionActivity.this.setResult(10002,intent);
                finish();
            }
        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_left_back:
                    finish();
                    break;
                case R.id.check_btn:
                    ((ImageView)v).setImageResource(R.drawable.xzjzk);
                    selectedPerson = (InPersion) v.getTag(R.layout.item_person);
                    SelectInPersionActivity.this.personName = selectedPerson.getName();
                    mContentUi.adapter.notifyDataSetChanged();
                    // The patid must be added before reExecute so the request carries this tap's
                    // person.
                    switchActor.addParam("patid",selectedPerson.getPatid());
                    switchActor.reExecute();
                    break;
               // The last case in the switch, so control leaves the switch after navigation even
               // without a break.
               case R.id.to_submit:
                   Navigator.openAddInPerson(SelectInPersionActivity.this);
            }
        }
    };

    @Override
    public String getSelectedName() {
        return personName;
    }

    @Override
    public InpatientSelectAdapter createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        return new InpatientSelectAdapter(this, options);
    }
    /**
     * False until the first onResume finishes, so only later resumes reload.
     */
    boolean resumed = false;
    // Reload the list when returning to this screen, not on the first resume
    @Override
    protected void onResume() {
        super.onResume();
        if(resumed){
            onRefresh();
        }
        resumed = true;
    }
}

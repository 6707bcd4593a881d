/*
 * Lists inpatient payment records with the shared list activity base. createActor builds the
 * pay_bill request with the database cache on, routes replies to this activity and sends the
 * request before returning the actor. Each reply goes to the base class first, then the patient
 * name is shown. The click listener handles back and switching person; returning with result 10002
 * for request 10001 reloads the list.
 */
package com.hospital.activity;

import android.content.Intent;
import android.view.View;

import app.hospital.ui.PayRecordListPage;

import com.hospital.response.HsInPayRecordResponse;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class InHpMoneyListActivity extends BaseListActivity<PayRecordListPage,HsInPayRecordResponse> implements ClickListenerProvider{

    @Override
    public BaseActor createActor() {

        SignedActor signedActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example/" + "/api/hospital_ization/pay_bill")
                .setUseDBCacheEnable(true)
                .setPostMethod());
        // With this activity as the callback, replies arrive in resultFromNet below.
        signedActor.setmActorCall(InHpMoneyListActivity.this);

        signedActor.addParam("shop_openid", SignConfig.signKey);
        signedActor.addParam("member_openid", MainApplication.getProfile().getOpenid());

        // The request goes out before the actor is handed to the base class.
        signedActor.reExecute();

        return signedActor;
    }

    @Override
    public void resultFromNet(HsInPayRecordResponse result) {
        super.resultFromNet(result);

        // The name is only set when the reply has data, so an empty reply keeps the current name.
        if(result.getData()!=null)
        mContentUi.nameView.setText(result.getData().getName());
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.btn_left_back:
                    InHpMoneyListActivity.this.finish();
                    break;
                case R.id.do_switch:
                    Navigator.openSelectPersonForResult(InHpMoneyListActivity.this, mContentUi.nameView.getText().toString());
                    break;
            }
        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (10001 == requestCode) {
            if (resultCode == 10002) {
                // The reload goes through the base class's mContentActor instead of a field of
                // this class.
                mContentActor.reExecute();
            }
        }
    }

    @Override
    public PayRecordListPage createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions listOptions = ListOptions.create();
        listOptions.setListener(this);
        listOptions.setRefreshEnabled(true);
        // With load-more off, the list relies on pull-to-refresh and this single request.
        listOptions.setLoadMoreEnabled(false);
        listOptions.setHeaderEnabled(false);
        return new PayRecordListPage(this,listOptions);
    }
}

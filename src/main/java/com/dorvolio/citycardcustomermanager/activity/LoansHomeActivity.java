/*
 * Loads the member's loan status when the screen opens and routes by it. createActors sends a
 * signed POST to the loans index with database cache enabled, and loansCallback handles the reply.
 * On a "y" status the page shows the loan info, and depending on loan_status either the request
 * screen opens or a dialog explains the state. Without a profile the user is sent to login
 * instead.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.LoansPresenter;
import com.dorvolio.citycardcustomermanager.response.LoansHomeResponse;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.model.BaseActor;

public class LoansHomeActivity extends BaseActivity<LoansPresenter> {

    SignedActor loansActor;
    EmptyActorCallBack loansCallback = new EmptyActorCallBack<LoansHomeResponse>(){

        @Override
        public void resultFromNet(LoansHomeResponse data) {
            super.resultFromNet(data);
            // A status other than "y" skips the page and all routing, and only toasts the server's
            // info text while the screen stays open.
            if ("y".equals(data.getStatus())){
                mContentUi.showLoansInfo(data);
                // Status 0 opens the request screen and keeps this activity; 2 shows an
                // under-review notice that closes the screen on confirm; 3 offers to reapply or
                // cancel, and both buttons close it; any other value only shows the info.
                if (data.getData().getLoan_status() == 0){
                    ActivityNavigator.openLoansRequest(LoansHomeActivity.this);
                }else if (data.getData().getLoan_status() == 2){
                    final AlertInputDialog dialog = new AlertInputDialog (LoansHomeActivity.this);
                    dialog.setTitle("提示");
                    dialog.setMessageHint("正在审核");
                    dialog.addPositiveButton("确定",new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            LoansHomeActivity.this.finish();
                        }
                    });
                    dialog.clearAltFocusableIm();
                }else if (data.getData().getLoan_status() == 3){
                    final AlertInputDialog dialog = new AlertInputDialog (LoansHomeActivity.this);
                    dialog.setTitle("提示");
                    dialog.setMessageHint("你提交的审核被拒");
                    dialog.addPositiveButton("重新申请",new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            ActivityNavigator.openLoansRequest(LoansHomeActivity.this);
                            dialog.dismiss();
                            LoansHomeActivity.this.finish();
                        }
                    });
                    dialog.addSecondaryButton("取消",new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            LoansHomeActivity.this.finish();
                            dialog.dismiss();
                        }
                    });
                    dialog.clearAltFocusableIm();
                }
            }else {
                mContentUi.showToastMessage(data.getInfo());
            }
        }
    };

    @Override
    public void createActors() {
        loansActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://api.example//api/loans/index")
                .setPostMethod()
                .setUseDBCacheEnable(true));
        // The actor is built and given its callback before the login check, but it is executed
        // only once a member_id is available.
        loansActor.setmActorCall(loansCallback);
        
        // Returning here matters: the member_id lookup below would otherwise read a null profile.
        if (MainApplication.getProfile()==null){
            ActivityNavigator.openLogin(this);
            finish();
            return;
        }
        loansActor.addParam("member_id",MainApplication.getProfile().getMember_id());
        loansActor.reExecute();
    }

    @Override
    public void things(View v) {
        switch (v.getId()){
            // The back button is the only view handled here; clicks on any other id are ignored.
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    @Override
    public LoansPresenter createUI() {
        return new LoansPresenter(this);
    }
}

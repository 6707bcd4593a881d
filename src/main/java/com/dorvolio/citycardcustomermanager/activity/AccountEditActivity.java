/*
 * Sets the screen's title from the "title" extra and takes the phone from the stored profile, then
 * builds three signed POST actors. The code button asks for a "login" code for that phone and
 * disables itself once the status is "y". Go needs both the code and the name; it verifies the
 * code with the same phone and type, and only on "y" does it call save. save posts the member id
 * and name, and on "y" writes the name into the stored profile and closes the screen. Each request
 * is started only from the previous one's callback.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.page.AccountEditView;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.BaseActor.ModelOptions;

/**
 * Edits one account item, named by the "title" extra, for the logged-in member's phone: the code
 * button sends a code to that phone; "go" checks the code, then saves the name input.
 */
public class AccountEditActivity extends BaseActivity<AccountEditView> {

    /**
     * The actors are created once per screen and reused by reExecute; their parameters are set
     * again before each call.
     */
    DefaultSignedActor smsActor;
    DefaultSignedActor captchaActor;
    SignedActor modifyActor;
    /**
     * Stays empty when no profile is stored, and both SMS requests then carry an empty mobile.
     */
    String phone = "";

    @Override
    public AccountEditView createUI() {
        return new AccountEditView(this);
    }

    @Override
    public void createActors() {
        super.createActors();
        String title = getIntent().getStringExtra("title");
        mContentUi.actionBar.setCenterTitle(title);
        mContentUi.titleText.setText(title);
        if (MainApplication.getProfile() != null) {
            phone = MainApplication.getProfile().getMobile();
            mContentUi.phoneText.setText(phone);
        }
        smsActor = new DefaultSignedActor(ModelOptions.buildModelOption("https://service.example//api/sms/sms_captcha").setPostMethod());
        captchaActor = new DefaultSignedActor(ModelOptions.buildModelOption("https://service.example//api/sms/captcha_verification").setPostMethod());
        modifyActor = new SignedActor(ModelOptions.buildModelOption("https://server.example//api/membercenter/modify_member_info").setPostMethod());
    }

    @Override
    public void things(View v) {
        super.things(v);
        switch (v.getId()) {
            case R.id.a_yzm:
                smsActor.addParam("mobile", phone);
                smsActor.addParam("sms_type", "login");
                smsActor.reExecute(new EmptyActorCallBack<CBaseResponse>() {
                    @Override
                    public void resultFromNet(CBaseResponse response) {
                        // "y" in status marks success; any other status shows the server's info
                        // text instead.
                        if ("y".equals(response.status)) {
                            mContentUi.codeButton.setEnabled(false);
                        } else {
                            mContentUi.showToast(response.info);
                        }
                    }
                });
                break;
            case R.id.btn_go:
                final String name = mContentUi.nameEdit.getText().toString().trim();
                String code = mContentUi.codeEdit.getText().toString().trim();
                // The code is checked before the name, so when both are empty only the code toast
                // appears and nothing is sent.
                if (TextUtils.isEmpty(code)) {
                    mContentUi.showToast("请输入验证码");
                } else if (TextUtils.isEmpty(name)) {
                    // The prompt names the missing field by the title text that createActors
                    // copied from the extra.
                    mContentUi.showToast("请输入" + mContentUi.titleText.getText());
                } else {
                    captchaActor.addParam("mobile", phone);
                    // Verified with the same mobile and sms_type that the code request used.
                    captchaActor.addParam("sms_type", "login");
                    captchaActor.addParam("captcha", code);
                    captchaActor.reExecute(new EmptyActorCallBack<CBaseResponse>() {
                        @Override
                        public void resultFromNet(CBaseResponse response) {
                            if ("y".equals(response.status)) {
                                // name is captured from the tap as a final local, so the value
                                // saved is the one checked above, not the field's current text.
                                save(name);
                            } else {
                                mContentUi.showToast(response.info);
                            }
                        }
                    });
                }
                break;
        }
    }

    void save(final String name) {
        // Reads the profile again at save time to get the member id.
        modifyActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        modifyActor.addParam("name", name);
        modifyActor.reExecute(new EmptyActorCallBack<CBaseResponse>() {
            @Override
            public void resultFromNet(CBaseResponse response) {
                // The server's info is shown on both success and failure.
                mContentUi.showToast(response.info);
                if ("y".equals(response.status)) {
                    // Updates the cached profile so that later readers of
                    // MainApplication.getProfile see the new name.
                    ProfileBean profile = MainApplication.getProfile();
                    profile.setName(name);
                    MainApplication.setProfile(profile);
                    finish();
                }
            }
        });
    }
}

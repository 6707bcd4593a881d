/*
 * Registers an account with a phone number, an SMS code and a password. Sending a code validates
 * the number, disables the send button, records the number on registerActor, and on success starts
 * a 120-second countdown through smsHandler. Registration requires a code, a password and a
 * previously successful send. On success it returns the phone field to the caller with result code
 * 10001 and closes.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.util.ValidateUtil;
import com.dorvolio.citycardcustomermanager.page.RegisterPage;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.BaseActor;

public class RegisterActivity extends BaseActivity<RegisterPage> {
    /**
     * Becomes non-null only after a successful code send and is never cleared; registration is
     * refused while it is null.
     */
    CBaseResponse sentResponse;
    @Override
    public RegisterPage createUI() {
        return new RegisterPage(this);
    }
    DefaultSignedActor registerActor,smsCodeActor;

    @Override
    public void createActors() {
        registerActor = new DefaultSignedActor(BaseActor.ModelOptions
                .buildModelOption("https://api.service.example//api/reg/new_reg")
                .setPostMethod());
        registerActor.setmActorCall(registerCallback);

        smsCodeActor = new DefaultSignedActor(BaseActor.ModelOptions
                .buildModelOption("https://api.service.example//api/sms/sms_captcha")
                .setPostMethod());
        smsCodeActor.setmActorCall(smsCodeCallback);
    }

    EmptyActorCallBack<CBaseResponse> registerCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void onError(CBaseResponse cBaseResponse) {
            dealError(cBaseResponse);
        }

        @Override
        public void resultFromNet(CBaseResponse cBaseResponse) {
            super.resultFromNet(cBaseResponse);
            if("y".equals(cBaseResponse.status)) {
                Intent intent = new Intent();
                intent.putExtra("phone",mContentUi.nameInput.getText().toString());
                setResult(10001, intent);
                finish();
            }else{
                mContentUi.showToastMessage(cBaseResponse.info);
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("注册中...");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    /**
     * The message's what value holds the seconds remaining; each message lowers it by one, updates
     * the label and reposts after 1000 ms, so 120 shows 119 down to 0, and the later 0 message
     * restores the button about 120 s after the send.
     */
    Handler smsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                mContentUi.sendCodeView.setEnabled(true);
                mContentUi.sendCodeView.setText("获取验证码");
            }else {
                msg.what = msg.what - 1;
                mContentUi.sendCodeView.setText("请" + msg.what + "秒后重试");
                smsHandler.sendEmptyMessageDelayed(msg.what, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending countdown messages so none runs against a destroyed page.
        smsHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    EmptyActorCallBack<CBaseResponse> smsCodeCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void onError(CBaseResponse cBaseResponse) {
            dealError(cBaseResponse);
            // The button was disabled before the request, so it is enabled again on every failure
            // path.
            mContentUi.sendCodeView.setEnabled(true);

        }

        @Override
        public void resultFromNet(CBaseResponse cBaseResponse) {
            super.resultFromNet(cBaseResponse);
            if("y".equals(cBaseResponse.status)) {
                sentResponse = cBaseResponse;
                smsHandler.sendEmptyMessage(120);
            }else{
                mContentUi.sendCodeView.setEnabled(true);
                mContentUi.showToastMessage(cBaseResponse.info);
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在发送...");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    @Override
    public void things(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.register_send_vcode:
                // Spaces are stripped before validation, so formatted input such as "138 0000
                // 0000" still passes as a mobile number.
                String phone = mContentUi.nameInput.getText().toString().replace(" ", "");
                if (!ValidateUtil.isMobile(phone)) {
                    mContentUi.showToastMessage("请输入手机号");
                    return;
                }
                mContentUi.sendCodeView.setEnabled(false);
                smsCodeActor.addParam("mobile",phone);
                smsCodeActor.addParam("sms_type","1");
                // The registered number is the one the code was sent to, fixed when the code is
                // sent, not whatever the field holds at registration.
                registerActor.addParam("user_mobile",phone);
                smsCodeActor.reExecute();
                break;
            case R.id.register_in_button:
                String pwd = mContentUi.pwdView.getText().toString();
                String smsCode = mContentUi.vCodeView.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    mContentUi.showToastMessage("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    mContentUi.showToastMessage("密码不能为空");
                    return;
                }
                if(sentResponse == null){
                    mContentUi.showToastMessage("验证码错误");
                    return;
                }
                registerActor.addParam("pwd",pwd);
                registerActor.addParam("sms_code",smsCode);
                registerActor.addParam("sms_type","1");
                registerActor.addParam("referrer",mContentUi.inviteInput.getText().toString());
                registerActor.reExecute();
                break;
            default:
                // Any other click hides the soft keyboard when a view has focus.
                if (getCurrentFocus() != null) {
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }
}

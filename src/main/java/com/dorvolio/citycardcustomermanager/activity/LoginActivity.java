/*
 * Runs the login screen, which offers password login, SMS or image-captcha quick login, and WeChat
 * sign-in; a successful reply stores the returned profile, remembers the phone and opens the main
 * screen. Taps reach things(), which reads fields from the LoginPage, sets parameters on reusable
 * actors and runs them with one of the callback fields. The WeChat path chains
 * requestWxAccessToken, fetchWxUserInfo and wxLogin, and falls back to bindPhone when wxLogin's
 * status is not y. The fields phone, sendCodeButton and wxInfo are written by one step and read by
 * a later one, so the order of taps matters.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.page.LoginPage;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.LoginResponse;
import com.dorvolio.citycardcustomermanager.response.WXCodeResponse;
import com.dorvolio.citycardcustomermanager.response.WXInfoResponse;
import com.dorvolio.citycardcustomermanager.response.WXLoginResponse;
import com.dorvolio.citycardcustomermanager.util.DeviceInfo;
import com.dorvolio.citycardcustomermanager.util.ValidateUtil;
import com.dorvolio.citycardcustomermanager.wechat.WxApiHandler;
import com.jpush.PushManager;
import com.ralletor.data.DbManager;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.logging.LogUtil2;
import com.ralletor.model.BaseActor;
import com.ralletor.model.BaseActor.ModelOptions;
import com.ralletor.permission.PermissionHelper;

import java.util.HashMap;

/**
 * Login screen bound to a LoginPage, whose views it reads and toggles through mContentUi; every
 * request goes through a DefaultSignedActor, with replies handled by EmptyActorCallBack instances,
 * some built inline and some held in fields.
 */
public class LoginActivity extends BaseActivity<LoginPage> {
    /**
     * Set only after the phone permission is granted; while it is null, a password sign-in tap
     * asks for the permission again instead of sending the request.
     */
    DeviceInfo deviceInfo;
    /**
     * The send-code button whose countdown is running, set to whichever of the two send buttons
     * was tapped last; the countdown handler does nothing while it is null.
     */
    TextView sendCodeButton;
    /**
     * WeChat profile kept by wxLogin so that a later bindPhone call can send its openid and union
     * id.
     */
    WXInfoResponse wxInfo;

    /**
     * Second WeChat step: asks the WeChat userinfo endpoint for the profile using the access token
     * and openid from requestWxAccessToken. A reply with an openid moves on to wxLogin; an empty
     * openid or an error ends the chain by dismissing the progress dialog shown when the token
     * request began.
     */
    public void fetchWxUserInfo(WXCodeResponse wXCodeResponse) {
        new DefaultSignedActor(ModelOptions.buildModelOption(String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", new Object[]{wXCodeResponse.getAccess_token(), wXCodeResponse.getOpenid()}))).execute(new EmptyActorCallBack<WXInfoResponse>() {
            @Override
            public void resultFromNet(final WXInfoResponse wXInfoResponse) {
                if (!TextUtils.isEmpty(wXInfoResponse.getOpenid())) {
                    LoginActivity.this.wxLogin(wXInfoResponse);
                } else {
                    LoginActivity.this.mContentUi.dismissProgress();
                }
            }

            @Override
            public void onError(WXInfoResponse wxInfoResponse) {
                super.onError(wxInfoResponse);
                LoginActivity.this.mContentUi.dismissProgress();
            }
        });
    }

    // Counts down the resend button once per second, starting from the message's what value
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sendCodeButton != null) {
                if (msg.what == 0) {
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText("发送取验证码");
                } else {
                    // The message's what value carries the seconds left. After
                    // sendEmptyMessage(90) the button shows 89 at once, then 88, 87 and so on one
                    // second apart; the message holding 1 shows 0 and posts 0, and a second later
                    // the 0 branch re-enables the button, about 90 seconds after the code was
                    // sent.
                    msg.what--;
                    sendCodeButton.setText("" + msg.what + "");
                    countdownHandler.sendEmptyMessageDelayed(msg.what, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending countdown message so the handler stops updating the button once the
        // screen is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Phone number, with spaces removed, from the last quick-login or send-code tap.
     * captchaVerifyCallback reads it when starting quick login, so it must still hold the number
     * whose captcha was checked.
     */
    String phone = "";


    /**
     * These actors are built in createActors and reused: each tap adds its parameters again and
     * calls reExecute. loginActor is always built, while the other three exist only when no
     * profile was stored at start.
     */
    DefaultSignedActor smsActor;
    DefaultSignedActor captchaActor;
    DefaultSignedActor loginActor;
    DefaultSignedActor quickLoginActor;

    /**
     * With a stored profile the form is skipped: the main screen opens unless the intent carries
     * needGotoMan, the push alias is bound again and this screen finishes. Otherwise the last
     * login phone is pre-filled, the remaining actors are built and the phone permission is
     * requested, and a grant leads to getPermissionSuccess.
     */
    @Override
    public void createActors() {
        loginActor = new DefaultSignedActor(ModelOptions.buildModelOption("https://service.example//api/member_login/index").setPostMethod());

        if (MainApplication.getProfile() != null) {
            if (getIntent() == null || !getIntent().hasExtra("needGotoMan")) {
                ActivityNavigator.openMain(this);
            }
            bindPushAlias();
            finish();
        } else {

            String phone  = PreferenceHelper.getString("login_phone");
            if(!TextUtils.isEmpty(phone)){
                // Groups digits for display: the first three digits, then each run of four that is
                // followed by another digit, get a trailing space, so 13812345678 becomes 138 1234
                // 5678. The click handlers remove the spaces before sending.
                this.mContentUi.loginNameField.setText(phone.replaceAll("^\\d{3}(?=\\d)|\\d{4}(?=\\d)", "$0 "));
            }

            smsActor = new DefaultSignedActor(ModelOptions.buildModelOption("https://service.example//api/sms/sms_captcha").setPostMethod());
            captchaActor = new DefaultSignedActor(ModelOptions.buildModelOption("https://service.example//api/sms/captcha_verification").setPostMethod());
            quickLoginActor = new DefaultSignedActor(ModelOptions.buildModelOption("https://service.example//api/member_login/quick_login").setPostMethod());
            new PermissionHelper().requestPermission(this, this, PermissionHelper.phoneRequestCode, 1000);
        }
    }

    @Override
    public void getPermissionSuccess(int requestCode) {
        // Runs once the phone permission is granted; the device code goes onto loginActor now and
        // is added again on every password sign-in tap.
        deviceInfo = new DeviceInfo(this);
        loginActor.addParam("deviceCode", deviceInfo.getDeviceCode());

    }

    //获取到微信用户的ｕｎｉｏｎＩｄ后登录
    public void wxLogin(WXInfoResponse wXInfoResponse) {
        // Third WeChat step: sends the WeChat profile to the member service. The profile is kept
        // in wxInfo for bindPhone, and the union id is written to preferences before any reply
        // arrives.
        wxInfo = wXInfoResponse;
        BaseActor actor = new DefaultSignedActor(ModelOptions.buildModelOption("https://service.example//api/member_login/wxlogin").setPostMethod());
        actor.addParam("wxopenid", wXInfoResponse.getOpenid());
        actor.addParam("nickname", wXInfoResponse.getNickname());
        actor.addParam("headimgurl", wXInfoResponse.getHeadimgurl());
        actor.addParam("sex", wXInfoResponse.getSex());
        actor.addParam("union_id", wXInfoResponse.getUnionid());
        PreferenceHelper.putString2("wx_union_id",wXInfoResponse.getUnionid());
        actor.addParam("city", ((WXInfoResponse) wXInfoResponse).getCity());
        actor.addParam("country", ((WXInfoResponse) wXInfoResponse).getCountry());
        actor.addParam("province", ((WXInfoResponse) wXInfoResponse).getProvince());
        actor.addParam("language", ((WXInfoResponse) wXInfoResponse).getLanguage());
        actor.execute(new EmptyActorCallBack<WXLoginResponse>() {
            @Override
            public void onError(WXLoginResponse baseResponse) {
                mContentUi.dismissProgress();
                dealError(baseResponse);
            }

            @Override
            public void resultFromNet(WXLoginResponse baseResponse) {
                mContentUi.dismissProgress();
                // Status y means the service found a member for this WeChat account. The profile
                // is stored before bindPushAlias because that method reads the member id from it.
                if ("y".equals(baseResponse.getStatus())) {
                    PreferenceHelper.putString2("login_phone", baseResponse.getData().getMobile());
                    MainApplication.setProfile(baseResponse.getData());
                    bindPushAlias();

                    LogUtil2.printDebug("", "");
                    ActivityNavigator.openMain(LoginActivity.this);
                    finish();
                } else {
                    mContentUi.showToast(baseResponse.getInfo());
                    // A WeChat account without a member: bind a phone to it (bindPhone).
                    mContentUi.showFastLogin();
                }
            }
        });
    }

    /**
     * Links a phone to the WeChat account with its SMS code and, on status y, finishes login the
     * same way wxLogin does. The fast sign-in button calls it with the wxInfo kept by wxLogin.
     */
    public void bindPhone(WXInfoResponse wXInfoResponse, String phone, String code) {
        BaseActor actor = new DefaultSignedActor(ModelOptions.buildModelOption("https://service.example//api/member_login/bindphone").setPostMethod());
        actor.addParam("wxopenid", wXInfoResponse.getOpenid());
        actor.addParam("phone", phone);
        actor.addParam("union_id", wXInfoResponse.getUnionid());
        actor.addParam("sms_code", code);

        actor.execute(new EmptyActorCallBack<WXLoginResponse>() {
            @Override
            public void resultFromNet(WXLoginResponse baseResponse) {
                if ("y".equals(baseResponse.getStatus())) {
                    PreferenceHelper.putString2("login_phone", baseResponse.getData().getMobile());
                    MainApplication.setProfile(baseResponse.getData());
                    bindPushAlias();
                    LogUtil2.printDebug("", "");
                    ActivityNavigator.openMain(LoginActivity.this);
                    finish();
                } else {
                    mContentUi.showToast(baseResponse.getInfo());
                }
            }

            @Override
            public void onError(WXLoginResponse baseResponse) {
            }
        });
    }

    //请求微信的access_token
    public void requestWxAccessToken(String code) {
        // First WeChat step: exchanges the authorization code from the WeChat SDK for an access
        // token. The progress dialog shown here stays up across fetchWxUserInfo and wxLogin and is
        // dismissed by whichever step ends the chain.
        String s = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", new Object[]{"", "", code});
        mContentUi.showProgress("");
        new DefaultSignedActor(ModelOptions.buildModelOption(s)).execute(new EmptyActorCallBack<WXCodeResponse>() {
            @Override
            public void resultFromNet(final WXCodeResponse wXCodeResponse) {
                // An empty token stops the chain here without calling fetchWxUserInfo.
                if (!TextUtils.isEmpty(wXCodeResponse.getAccess_token())) {
                    LoginActivity.this.fetchWxUserInfo(wXCodeResponse);
                } else {
                    mContentUi.dismissProgress();
                }
            }

            @Override
            public void onError(WXCodeResponse wXCodeResponse) {
                super.onError(wXCodeResponse);
                mContentUi.dismissProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the register screen's result code is handled; the phone it returns is shown grouped
        // the same way as in createActors.
        if (resultCode == 10001 && data != null) {
            mContentUi.loginNameField.setText(data.getStringExtra("phone").replaceAll("^\\d{3}(?=\\d)|\\d{4}(?=\\d)", "$0 "));
        }
    }

    /**
     * Password login reply. The four callback fields share one pattern: beginNetLoad deletes the
     * stored ProfileBean rows and shows progress before the request, and complete hides progress,
     * checking mContentUi against null first.
     */
    EmptyActorCallBack<LoginResponse> passwordLoginCallback = new EmptyActorCallBack<LoginResponse>() {
        @Override
        public void onError(LoginResponse baseResponse) {
            dealError(baseResponse);
        }

        @Override
        public void resultFromNet(LoginResponse baseResponse) {
            if ("y".equals(baseResponse.status)) {
                PreferenceHelper.putString2("login_phone", baseResponse.getData().getMobile());
                MainApplication.setProfile(baseResponse.getData());
                LogUtil2.printDebug("", "");
                // When the screen was opened with loginType logout the push alias is not bound
                // again; both branches open the main screen and finish.
                if ("logout".equals(getIntent().getStringExtra("loginType"))) {
                    ActivityNavigator.openMain(LoginActivity.this);
                } else {
                    bindPushAlias();
                    ActivityNavigator.openMain(LoginActivity.this);
                }
                finish();
            } else {
                mContentUi.showToast(baseResponse.info);
            }
        }

        @Override
        public void beginNetLoad() {
            DbManager.getInstance().delete(ProfileBean.class);
            mContentUi.showProgress("");
        }

        @Override
        public void complete() {
            if (mContentUi != null) {
                mContentUi.dismissProgress();
            }
        }
    };
    EmptyActorCallBack<CBaseResponse> smsSendCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void onError(CBaseResponse baseResponse) {
            dealError(baseResponse);
        }

        @Override
        public void resultFromNet(CBaseResponse baseResponse) {
            // On status y the tapped send button is disabled and the 90-second countdown starts.
            // If sendCodeButton is null even a y reply goes to the else branch and its info is
            // shown as a toast.
            if ("y".equals(baseResponse.status) && sendCodeButton != null) {
                sendCodeButton.setEnabled(false);
                countdownHandler.sendEmptyMessage(90);
            } else {
                mContentUi.showToast(baseResponse.info);
            }
        }

        @Override
        public void beginNetLoad() {
            DbManager.getInstance().delete(ProfileBean.class);
            mContentUi.showProgress("");
        }

        @Override
        public void complete() {
            if (mContentUi != null) {
                mContentUi.dismissProgress();
            }
        }
    };
    EmptyActorCallBack<CBaseResponse> captchaVerifyCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void onError(CBaseResponse baseResponse) {
            dealError(baseResponse);
        }

        @Override
        public void resultFromNet(CBaseResponse baseResponse) {
            // Captcha accepted: quick login is sent for the number in phone, set by the
            // fast_sign_in_button_n tap, and continues in quickLoginCallback.
            if ("y".equals(baseResponse.status)) {
                quickLoginActor.addParam("mobile", phone);
                quickLoginActor.reExecute(quickLoginCallback);
            } else {
                mContentUi.showToast(baseResponse.info);
            }
        }

        @Override
        public void beginNetLoad() {
            DbManager.getInstance().delete(ProfileBean.class);
            mContentUi.showProgress("");
        }

        @Override
        public void complete() {
            if (mContentUi != null) {
                mContentUi.dismissProgress();
            }
        }
    };
    EmptyActorCallBack<LoginResponse> quickLoginCallback = new EmptyActorCallBack<LoginResponse>() {
        @Override
        public void onError(LoginResponse baseResponse) {
            dealError(baseResponse);
        }

        @Override
        public void resultFromNet(LoginResponse baseResponse) {
            // Finishes quick login like wxLogin: stores the mobile and profile, binds the push
            // alias from that profile, opens the main screen and closes this one.
            if ("y".equals(baseResponse.status)) {
                PreferenceHelper.putString2("login_phone", baseResponse.getData().getMobile());
                MainApplication.setProfile(baseResponse.getData());
                bindPushAlias();
                LogUtil2.printDebug("", "");
                ActivityNavigator.openMain(LoginActivity.this);
                finish();
            } else {
                mContentUi.showToast(baseResponse.info);
            }
        }

        @Override
        public void beginNetLoad() {
            DbManager.getInstance().delete(ProfileBean.class);
            mContentUi.showProgress("");
        }

        @Override
        public void complete() {
            if (mContentUi != null) {
                mContentUi.dismissProgress();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. After a logout the key is swallowed so the user cannot leave
        // without logging in; otherwise the screen finishes and the event still goes to super.
        if (keyCode == 4) {
            if ("logout".equals(getIntent().getStringExtra("loginType"))) {
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers the member id of the stored profile as the push alias, so it needs
     * MainApplication.getProfile() to be non-null; the callers in this class set or find a profile
     * before calling.
     */
    public void bindPushAlias() {
        PushManager.PushParams pushParams = new PushManager.PushParams();
        pushParams.action = 2;
        pushParams.alias = "" + MainApplication.getProfile().getMember_id();
        pushParams.isAliasAction = true;
        PushManager.getInstance().handleAction(getApplicationContext(), 1, pushParams);

    }

    @Override
    public void things(View view) {
        // One click dispatcher for the page's views. Each case reads its own fields; ids not
        // listed just hide the soft keyboard.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.btn_right_1:
                // RegisterActivity answers 10001 with the new account's phone (onActivityResult).
                startActivityForResult(new Intent(this, RegisterActivity.class), 10001);
                break;
            case R.id.check_fast:
                // The two tabs swap: the chosen one gets a white background, the other the check
                // drawable, and only the chosen content panel stays visible.
                mContentUi.fastLoginSwitch.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mContentUi.pwdSwitch.setBackgroundResource(R.drawable.btn_check_bg);
                mContentUi.fastLoginContent.setVisibility(View.VISIBLE);
                mContentUi.pwdContent.setVisibility(View.GONE);
                break;
            case R.id.check_pwd:
                mContentUi.pwdSwitch.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mContentUi.fastLoginSwitch.setBackgroundResource(R.drawable.btn_check_bg);
                mContentUi.pwdContent.setVisibility(View.VISIBLE);
                mContentUi.fastLoginContent.setVisibility(View.GONE);
                break;
            case R.id.sign_in_button:
                // Spaces are removed because the name field shows phones grouped, as set in
                // createActors and onActivityResult.
                String loginName = mContentUi.loginNameField.getText().toString().replace(" ", "");
                String loginPassword = mContentUi.passwordField.getText().toString();

                if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginPassword)) {
                    // Without DeviceInfo the request is not sent; the permission prompt runs again
                    // and the user has to tap once more after granting.
                    if (deviceInfo == null) {
                        new PermissionHelper().requestPermission(this, this, PermissionHelper.phoneRequestCode, 1000);
                    } else {
                        loginActor.addParam("deviceCode", deviceInfo.getDeviceCode());
                        loginActor.addParam("username", loginName);
                        loginActor.addParam("pwd", loginPassword);
                        loginActor.reExecute(passwordLoginCallback);
                    }
                } else {
                    mContentUi.showToast("请输入用户名和密码");
                }

                break;
            case R.id.fast_sign_in_button:
                // The number and SMS code from this form go to bindPhone with the wxInfo from the
                // WeChat steps, not to quick login.
                phone = mContentUi.fastLoginName.getText().toString().replace(" ", "");
                if (!ValidateUtil.isMobile(phone)) {
                    mContentUi.showToast("请输入手机号");
                    return;
                }
                String code = mContentUi.fastLoginPwd.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    mContentUi.showToast("请输入验证码");
                } else {
                    bindPhone(wxInfo, phone, code);
                }

                break;
            case R.id.fast_sign_in_button_n:
                // The alternate form checks an image captcha first; quick login follows only when
                // captchaVerifyCallback sees status y.
                phone = mContentUi.fastLoginNameAlt.getText().toString().replace(" ", "");
                if (!ValidateUtil.isMobile(phone)) {
                    mContentUi.showToast("请输入手机号");
                    return;
                }
                String imgcode = mContentUi.fastLoginPwdAlt.getText().toString();
                if (TextUtils.isEmpty(imgcode)) {
                    mContentUi.showToast("请输入验证码");
                } else {
                    captchaActor.addParam("mobile", phone);
                    captchaActor.addParam("sms_type", "login");
                    captchaActor.addParam("captcha", imgcode);
                    captchaActor.reExecute(captchaVerifyCallback);
                }

                break;
            case R.id.register_send_vcode:
                // The tapped send button is remembered before validation so the countdown started
                // by smsSendCallback updates that same button.
                sendCodeButton = mContentUi.fastSendVCode;
                phone = mContentUi.fastLoginName.getText().toString().replace(" ", "");
                if (!ValidateUtil.isMobile(mContentUi.fastLoginName.getText().toString().replace(" ", ""))) {
                    mContentUi.showToast("请输入手机号");
                    return;
                }
                smsActor.addParam("mobile", phone);
                smsActor.addParam("sms_type", "login");
                smsActor.reExecute(smsSendCallback);
                break;
            case R.id.register_send_vcode_n:
                sendCodeButton = mContentUi.fastSendVCodeAlt;
                phone = mContentUi.fastLoginNameAlt.getText().toString().replace(" ", "");
                if (!ValidateUtil.isMobile(phone)) {
                    mContentUi.showToast("请输入手机号");
                    return;
                }
                smsActor.addParam("mobile", phone);
                smsActor.addParam("sms_type", "login");
                smsActor.reExecute(smsSendCallback);
                break;
            // Starts WeChat authorization; only a result map containing a code goes on to
            // requestWxAccessToken, and any other result is ignored.
            case R.id.wx_sign_in_button:
                WxApiHandler wxApiManager = new WxApiHandler(this, new WxApiHandler.WxResultCallback() {
                    @Override
                    public void onResult(HashMap<String, Object> data) {
                        if (data.containsKey("code")) {
                            String code = data.get("code").toString();
                            requestWxAccessToken(code);
                        }
                    }
                }, "");

                HashMap<String, Object> wxData = new HashMap<>();
                wxApiManager.sendAuthRequest(wxData);
                break;
            default:
                // Any other tap hides the keyboard from the focused view, and only when a view has
                // focus.
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService("input_method"))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;

        }
    }

    @Override
    public LoginPage createUI() {
        return new LoginPage(this);
    }
}

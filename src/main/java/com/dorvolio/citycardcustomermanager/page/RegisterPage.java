/*
 * Registration screen: looks up the account, password, referrer, code and resend-code views, which
 * stay public for the host to read, and routes the back, resend-code and register buttons to the
 * host's click listener. initViews must run before initData, which uses sendCodeView.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.util.InputValidator;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class RegisterPage extends BaseUI<ClickListenerProvider> {
    public CActionBar actionBar;

    public RegisterPage(ClickListenerProvider host) {
        super(host);
    }
    public EditText nameInput;//账号输入
    public TextView pwdView;//密码输入
    public EditText inviteInput;//推荐人输入
    public TextView vCodeView;//验证码输入
    public TextView sendCodeView;//重新发送验证码

    @Override
    @TargetApi(17)
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("注册");
        // The back button has no text and uses the same host listener as the other buttons.
        actionBar.setLeftButton("",host.getClickListener());
        nameInput = (EditText) findView(R.id.login_name);
        pwdView = (TextView) findView(R.id.login_pwd);
        inviteInput = (EditText) findView(R.id.login_tj);
        vCodeView = (TextView) findView(R.id.login_v_code);
        sendCodeView = (TextView) findView(R.id.register_send_vcode);

        // Account and referrer fields each get a validator of the mobile-phone type with 13 passed
        // to the constructor; password and code fields get none.
        new InputValidator(nameInput,13)
                .setType(InputValidator.ValidationType.mobilePhoneNumberType);

        new InputValidator(inviteInput,13)
                .setType(InputValidator.ValidationType.mobilePhoneNumberType);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_register,null);
    }

    @Override
    public void initData() {
        sendCodeView.setOnClickListener(host.getClickListener());
        findView(R.id.register_in_button).setOnClickListener(host.getClickListener());
    }
}

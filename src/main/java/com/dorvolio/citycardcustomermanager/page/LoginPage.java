/*
 * Builds the login screen, which has a password mode and a verification-code fast mode; the fast
 * mode has two parallel sets of views, and the names ending in Alt belong to the second set.
 * initViews finds the views, attaches an InputValidator to both phone-number fields and routes
 * Enter in the password field to sign-in. initData then attaches the host's single click listener
 * to the buttons and switches, so it needs initViews to have assigned them first. showFastLogin
 * changes which panels are visible for the fast mode.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.util.InputValidator;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class LoginPage extends BaseUI<ClickListenerProvider> {
    public LoginPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_login, null);
    }

    public CActionBar actionBar;
     public EditText loginNameField;
     public EditText passwordField;
     public View signInButton;
     public View wechatSignInButton;

     public TextView fastLoginSwitch;
    public View fastLoginContent;
     public View contentView;
     public View fastLoginContentAlt;
     public EditText fastLoginName;
     public TextView fastSendVCode;
     public TextView fastLoginPwd;
     public TextView fastSignInButton;
     public TextView fastSendVCodeAlt;
     public TextView fastLoginNameAlt;
     public TextView fastLoginPwdAlt;
     public TextView fastSignInButtonAlt;
     public TextView pwdSwitch;
     public View pwdContent;


    @Override
    public void initViews(){
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("登录");
        // Both action-bar buttons report to the host listener; the right one carries the register
        // label.
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setRightButton("注册", host.getClickListener());

        loginNameField = (EditText)findView(R.id.login_name);
        passwordField = (EditText)findView(R.id.login_pwd);
        signInButton = (View)findView(R.id.sign_in_button);
        wechatSignInButton = (View)findView(R.id.wx_sign_in_button);

        // The validator is built and configured but not kept in a field; the fast-login phone
        // field gets the same setup below.
        new InputValidator(loginNameField,13).setType(InputValidator.ValidationType.mobilePhoneNumberType);

        // Pressing enter in the password field triggers sign-in
        passwordField.setOnKeyListener((view, keyCode, event) -> {
            // Reacts only to the key-up of Enter, so one press and release gives one sign-in.
            // Returning true consumes that event, while every other key returns false and the
            // field handles it normally.
            if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                // Passes signInButton so the host listener sees the same view as a real tap on the
                // button.
                host.getClickListener().onClick(signInButton);
                return true;
            }
            return false;
        });

        fastLoginSwitch = (TextView) findView(R.id.check_fast);
        fastLoginContent = findView(R.id.login_fast_content);
        contentView = findView(R.id.content);
        fastLoginContentAlt = findView(R.id.login_fast_content_n);
        fastLoginName = (EditText) findView(R.id.fast_login_name);
        fastSendVCode = (TextView) findView(R.id.register_send_vcode);
        fastLoginPwd = (TextView) findView(R.id.fast_login_pwd);
        fastSignInButton = (TextView) findView(R.id.fast_sign_in_button);

        new InputValidator(fastLoginName,13).setType(InputValidator.ValidationType.mobilePhoneNumberType);

        pwdSwitch = (TextView) findView(R.id.check_pwd);
        pwdContent = findView(R.id.login_pwd_content);
        fastSendVCodeAlt = (TextView) findView(R.id.register_send_vcode_n);
        fastLoginNameAlt = (TextView) findView(R.id.fast_login_name_n);
        fastLoginPwdAlt = (TextView) findView(R.id.fast_login_pwd_n);
        fastSignInButtonAlt = (TextView) findView(R.id.fast_sign_in_button_n);
    }

    /**
     * Shows the fast-login panel and the shared content view, and hides the alternate fast-login
     * panel and the WeChat button. No other view changes, so pwdContent keeps its current
     * visibility.
     */
    public void showFastLogin(){
        fastLoginContent.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        fastLoginContentAlt.setVisibility(View.GONE);
        wechatSignInButton.setVisibility(View.GONE);
    }

    @Override
    public void initData(){
        // Only buttons, mode switches and send-code views get the listener; the text fields get
        // none.
        signInButton.setOnClickListener(host.getClickListener());
        fastLoginSwitch.setOnClickListener(host.getClickListener());
        fastSendVCode.setOnClickListener(host.getClickListener());
        fastSendVCodeAlt.setOnClickListener(host.getClickListener());
        fastSignInButton.setOnClickListener(host.getClickListener());
        fastSignInButtonAlt.setOnClickListener(host.getClickListener());
        pwdSwitch.setOnClickListener(host.getClickListener());
        wechatSignInButton.setOnClickListener(host.getClickListener());
    }
}

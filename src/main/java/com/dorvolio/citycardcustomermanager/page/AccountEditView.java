/*
 * Builds an account edit screen from the activity_accountedit layout. initViews looks up the
 * action bar, the text views and the two input fields, and wires the back button and btn_go to the
 * host's click listener. initData then wires the code button to that same listener. Every click
 * goes to that one listener, so the host must tell them apart itself. initViews must run before
 * initData, because initData reads codeButton.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class AccountEditView extends BaseUI<ClickListenerProvider> {
    @Override
    public void initData() {
        codeButton.setOnClickListener(this.host.getClickListener());
    }

    public CActionBar actionBar;
    public TextView titleText;
    public TextView phoneText;
    public TextView codeButton;
    public EditText codeEdit;
    public EditText nameEdit;

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", this.host.getClickListener());
        titleText = (TextView) findView(R.id.txt_title);
        phoneText = (TextView) findView(R.id.a_phone);
        codeButton = (TextView) findView(R.id.a_yzm);
        codeEdit = (EditText) findView(R.id.a_eyzm);
        nameEdit = (EditText) findView(R.id.a_edit);
        findView(R.id.btn_go).setOnClickListener(this.host.getClickListener());
    }
    public AccountEditView(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_accountedit, null);
    }
}

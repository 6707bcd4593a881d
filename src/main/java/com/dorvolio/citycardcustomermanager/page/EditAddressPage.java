/*
 * Builds an address-editing form with name, phone and description inputs, plus an address field
 * that is tapped rather than typed. Back, save and the address field all report clicks to the
 * host's listener, and the inputs are public fields.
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
import com.ralletor.view.RippleButton;

public class EditAddressPage extends BaseUI<ClickListenerProvider> {
    public CActionBar actionBar;

    public EditText nameInput;
    public EditText phoneInput;
    public EditText descriptionInput;
    public TextView addressText;

    @Override
    public void initData() {
        // addressText is assigned only in initViews, so that method must have run before this one.
        addressText.setOnClickListener(host.getClickListener());
    }

    public EditAddressPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("修改地址");
        // The right-hand save button shares the host's listener with the back button.
        actionBar.setRightButton("保存", host.getClickListener());
        RippleButton saveBtn = (RippleButton) findView(R.id.btn_right_1);

        nameInput = (EditText) findView(R.id.i_name);
        phoneInput = (EditText) findView(R.id.i_phone);
        descriptionInput = (EditText) findView(R.id.i_des);
        addressText = (TextView) findView(R.id.i_addr);
    }


    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_editaddr, null);
    }
}

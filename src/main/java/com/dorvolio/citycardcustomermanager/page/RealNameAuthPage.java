/*
 * Shows the real-name authentication screen. initViews sets the action bar and finds the name,
 * phone and card number fields, which are public so the host can fill or read them. initData hooks
 * the send button to the host's click listener.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class RealNameAuthPage extends BaseUI<ClickListenerProvider> {

    public TextView nameView;
    public TextView phoneView;
    public TextView cardNumberView;

    public RealNameAuthPage(ClickListenerProvider v) {
        super(v);
    }



    CActionBar actionBar;
    @Override
    public void initViews() {

        actionBar = findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("实名认证");
        actionBar.setLeftButton("", host.getClickListener());

        nameView = findView(R.id.auth_name);
        phoneView = findView(R.id.auth_phone);
        cardNumberView = findView(R.id.auth_card_number);
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_authinfo, null);
        return view;
    }


    @Override
    public void initData() {
        // The send button is reached through findView rather than a field; the host identifies the
        // tap by its view id.
        findView(R.id.send_auth).setOnClickListener(host.getClickListener());
    }



}

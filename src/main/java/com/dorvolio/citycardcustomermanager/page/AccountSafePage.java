/*
 * Builds the account security screen. createView inflates the layout, and initViews sets the
 * action bar title and routes the back button and each tappable row to a single click listener
 * taken from the host. No data is loaded here, so initData stays empty.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class AccountSafePage extends BaseUI<ClickListenerProvider> {

    public CActionBar actionBar;

    public AccountSafePage(ClickListenerProvider v) {
        super(v);
    }

    @Override
    public void initViews() {

        actionBar=findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("账号安全");

        // All six rows share the host's listener, so the host must tell them apart by view id; a
        // row not wired here does nothing when tapped.
        findView(R.id.a_view1).setOnClickListener(host.getClickListener());

        findView(R.id.a_view2).setOnClickListener(host.getClickListener());

        findView(R.id.a_view3).setOnClickListener(host.getClickListener());

        findView(R.id.a_view5).setOnClickListener(host.getClickListener());

        findView(R.id.a_view6).setOnClickListener(host.getClickListener());

        findView(R.id.a_view7).setOnClickListener(host.getClickListener());

    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_accountsafe, null);
        return view;
    }



    @Override
    public void initData() {

    }
}

/*
 * Shows a settings screen whose only wiring is an action bar with a title and a back button that
 * reports to the host's listener; initData does nothing.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class ProfileSettingPage extends BaseUI<ClickListenerProvider>{
    CActionBar actionBar;

    @Override
    public void initData() {

    }

    public ProfileSettingPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar)findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("个人设置");
        actionBar.setLeftButton("",host.getClickListener());
    }

    @Override
    public View createView() {
        // Passing no parent means the layout root's own layout parameters are not applied here.
        return LayoutInflater.from(context).inflate(R.layout.activity_profilesetting,null);
    }
}

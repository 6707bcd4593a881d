/*
 * Entry screen for licence recognition, with a licence button image, a plate name field and a
 * submit text. The button and the submit view send their clicks to the host's one listener.
 */
package com.dorvolio.car.c.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class LicensePage extends BaseUI<ClickListenerProvider> {

    public LicensePage(ClickListenerProvider listenerProvider) {
        super(listenerProvider);
    }


    public ImageView licenseButton;
    public TextView plateNameText;
    public TextView submitLicenseText;


    @Override
    public void initData() {
        // Uses the field that initViews assigns, so this must run after initViews.
        submitLicenseText.setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        licenseButton = (ImageView) findView(R.id.to_license_btn);
        licenseButton.setOnClickListener(host.getClickListener());

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("行驶证识别");
        actionBar.setLeftButton("", host.getClickListener());

        // Submit gets the listener here by id, before its field is assigned.
        findView(R.id.submit_license).setOnClickListener(host.getClickListener());


        plateNameText = (TextView) findView(R.id.car_plate_name);
        submitLicenseText = (TextView) findView(R.id.submit_license);

    }

    CActionBar actionBar;

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_license, null);
    }
}

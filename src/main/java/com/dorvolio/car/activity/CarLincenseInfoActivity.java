/*
 * Shows recognized licence details passed in the "item" extra and, on confirm, sends them on to
 * the add-car screen.
 */
package com.dorvolio.car.activity;

import android.content.Intent;
import android.view.View;

import com.dorvolio.car.c.page.LicenseInfoPage;
import com.dorvolio.car.response.LicenseInfo;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;

public class CarLincenseInfoActivity extends BaseActivity<LicenseInfoPage> {

    LicenseInfo licenseInfo;

    @Override
    public void createActors() {
        // The licence is bound straight from the intent; this screen makes no network call.
        licenseInfo = (LicenseInfo)getIntent().getSerializableExtra("item");
        mContentUi.bindLicenseInfo(licenseInfo);

    }

    @Override
    public void things(View view) {
        switch (view.getId())
        {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.submit_license:
                Intent intent = new Intent();
                intent.putExtra("item",licenseInfo);
                // CLEAR_TOP clears any activities above an existing add-car screen in the task,
                // and this screen then finishes itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this,CarAddActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public LicenseInfoPage createUI() {
        return new LicenseInfoPage(this);
    }
}

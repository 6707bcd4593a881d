/*
 * Shows the water ticket delivery record page as its whole content.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.page.DeliveryRecordPage;
import com.ralletor.activity.FragmentContainerUi;

/**
 * 水票使用记录
 */
public class WaterUseActivity extends BaseActivity<FragmentContainerUi> {

    @Override
    public void things(View view) {

        // Only the back button is handled; other clicks do nothing here.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    @Override
    public FragmentContainerUi createUI() {
        return new DeliveryRecordPage(this);
    }
}

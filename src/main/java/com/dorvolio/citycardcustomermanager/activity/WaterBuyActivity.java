/*
 * Hosts a coupon page inside a fragment container screen and closes when the back button is
 * tapped.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.page.CouponPage2;
import com.ralletor.activity.FragmentContainerUi;

public class WaterBuyActivity extends BaseActivity<FragmentContainerUi> {

    @Override
    public void things(View view) {
        if (view.getId() == R.id.btn_left_back) {
            finish();
        }
    }

    @Override
    public FragmentContainerUi createUI() {
        // CouponPage2 is returned as the FragmentContainerUi, so the container's behaviour comes
        // from that page.
        return new CouponPage2(this);
    }
}

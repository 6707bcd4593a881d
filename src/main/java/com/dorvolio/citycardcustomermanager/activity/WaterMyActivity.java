/*
 * Menu screen for water services. Each option button opens its own screen through
 * ActivityNavigator, and the back button closes this one.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.page.WaterOptionPage;

public class WaterMyActivity extends BaseActivity<WaterOptionPage> {

    @Override
    public void things(View view) {
        // Clicks from any other view id fall through without any action.
        int id = view.getId();
        if (id == R.id.choise_water_buy) {
            ActivityNavigator.openWaterBuy(this);
        } else if (id == R.id.btn_left_back) {
            finish();
        } else if (id == R.id.choise_water_ticket) {
            ActivityNavigator.openStoreWaterManager(this);
        } else if (id == R.id.choise_water_all_buy) {
            ActivityNavigator.openWaterAllManager(this);
        } else if (id == R.id.choise_water_use) {
            ActivityNavigator.openWaterUse(this);
        }
    }

    @Override
    public WaterOptionPage createUI() {
        return new WaterOptionPage(this);
    }
}

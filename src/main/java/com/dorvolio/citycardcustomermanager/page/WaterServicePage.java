/*
 * Shows the water delivery screen as a fragment container. super.initViews runs first, then
 * initViews sets the action bar title and sends back taps to the host's listener. createFragment
 * supplies a WaterHomeFragment and keeps it in waterFragment for later access.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.WaterHomeFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class WaterServicePage extends FragmentContainerUi<ClickListenerProvider> {

    public CActionBar actionBar;
    public WaterServicePage(ClickListenerProvider v) {
        super(v);
    }

    @Override
    public void initViews() {
        super.initViews();
        actionBar=findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("送水服务");
    }

    WaterHomeFragment waterFragment;
    @Override
    public Fragment createFragment() {
        waterFragment=new WaterHomeFragment();
        return waterFragment;
    }
}

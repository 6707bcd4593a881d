/*
 * Shows the store home fragment inside the FragmentContainerUi base and sets the title in its
 * action bar.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.StoreHomeFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class ShopMallPage extends FragmentContainerUi<ClickListenerProvider> {
    public ShopMallPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews(){
        // Runs the base setup first, then finds the action bar and sends its left button to the
        // host listener.
        super.initViews();

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("易购商城");
    }

    public CActionBar actionBar;
    StoreHomeFragment mallFragment;

    @Override
    public Fragment createFragment() {
        // Also keeps the new fragment in mallFragment, so the page can still reach it after
        // handing it to the base.
        mallFragment = new StoreHomeFragment();
        return mallFragment;
    }

}

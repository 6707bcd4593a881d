/*
 * Sets up the mall home screen: the action bar gets a back button wired to the host's click
 * listener and the title "易购商城", and the container is filled with a new StoreHomeFragment, with no
 * other state kept here.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.StoreHomeFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class EasyShopPresenter extends FragmentContainerUi<ClickListenerProvider> {

    public CActionBar actionBar;
    public EasyShopPresenter(ClickListenerProvider ui) {
        super(ui);
    }

    @Override
    public void initViews() {
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("易购商城");
    }

    @Override
    public Fragment createFragment() {
        return new StoreHomeFragment();
    }
}

/*
 * Sets up the points-mall screen on a fragment-container base. initViews lets the base class run
 * first and then configures the action bar, and createFragment supplies the shop fragment that the
 * container hosts, keeping a reference to it.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.IntegralShopFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class IntegralMallPresenter extends FragmentContainerUi<ClickListenerProvider> {
    public CActionBar actionBar;
    IntegralShopFragment integralFragment;

    public IntegralMallPresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        // The left button gets an empty label, and its clicks go to the host's shared listener,
        // which must tell views apart by id.
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("积分商城");
    }

    @Override
    public Fragment createFragment() {
        integralFragment = new IntegralShopFragment();
        return integralFragment;
    }
}

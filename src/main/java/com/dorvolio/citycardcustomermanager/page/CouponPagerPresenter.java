/*
 * Container screen that hosts a single PartsTabFragment, created by createFragment, beneath an
 * action bar. The action bar's back button is routed to the host, and its center title is left
 * empty.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.PartsTabFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class CouponPagerPresenter extends FragmentContainerUi<ClickListenerProvider> {

    public CActionBar  actionBar;
    public CouponPagerPresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        // Runs the container's own view setup before looking up the action bar.
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("");
    }

    @Override
    public Fragment createFragment() {
        return new PartsTabFragment();
    }
}

/*
 * Hosts a GiftVoucherFragment inside a FragmentContainerUi screen and adds an action bar whose
 * back button reports clicks to the host's listener.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.GiftVoucherFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class CouponPage2 extends FragmentContainerUi<ClickListenerProvider> {
    public CActionBar actionBar;
    GiftVoucherFragment couponFragment;


    public CouponPage2(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        // The container's own view setup runs first, and only then is the action bar looked up and
        // given its left button and title.
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("已购水券");
    }

    @Override
    public Fragment createFragment() {
        couponFragment =  new GiftVoucherFragment();
        return couponFragment;
    }

}

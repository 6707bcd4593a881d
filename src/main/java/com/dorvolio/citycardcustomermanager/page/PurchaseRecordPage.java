/*
 * Wraps a PayRecordFragment in a FragmentContainerUi screen with an action bar whose back button
 * goes to the host's listener.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.PayRecordFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class PurchaseRecordPage extends FragmentContainerUi<ClickListenerProvider> {
    public CActionBar actionBar;
    PayRecordFragment purchaseFragment;

    public PurchaseRecordPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("购买记录");
    }

    @Override
    public Fragment createFragment() {
        // The new fragment is kept in purchaseFragment as well as returned, so the page holds a
        // reference to the fragment it created most recently.
        purchaseFragment = new PayRecordFragment();
        return purchaseFragment;
    }


}

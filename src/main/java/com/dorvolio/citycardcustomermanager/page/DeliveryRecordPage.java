/*
 * Hosts a gift-send record fragment beneath an action bar. initViews runs the base setup, points
 * the bar's empty-text left button at the host's click listener and sets a fixed centre title,
 * while createFragment supplies the fragment the container shows.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.GiftSendRecordFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class DeliveryRecordPage extends FragmentContainerUi<ClickListenerProvider> {

    public CActionBar actionBar;
    GiftSendRecordFragment deliveryFragment;

    public DeliveryRecordPage(ClickListenerProvider context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("配送记录");
    }

    @Override
    public Fragment createFragment() {
        // Each call creates a new fragment and overwrites the kept reference.
        deliveryFragment = new GiftSendRecordFragment();
        return deliveryFragment;
    }
}

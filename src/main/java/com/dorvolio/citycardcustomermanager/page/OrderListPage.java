/*
 * Hosts the order list as a fragment inside the shared fragment-container screen and adds an
 * action bar with a back button and a title. createFragment builds an OrderFragment and passes it
 * the mCurrentSelect_key extra from the launching Intent.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.OrderFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class OrderListPage extends FragmentContainerUi<ClickListenerProvider> {

    public OrderListPage(ClickListenerProvider host) {
        super(host);
    }

    public CActionBar actionBar;

    @Override
    public void initViews() {
        super.initViews();

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("我的订单");
    }

    @Override
    public Fragment createFragment() {
        Fragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        // context must be an Activity here, or the cast throws. A missing extra becomes 0.
        Intent intent = ((Activity) context).getIntent();
        bundle.putInt("mCurrentSelect_key", intent.getIntExtra("mCurrentSelect_key", 0));
        fragment.setArguments(bundle);
        return fragment;
    }
}

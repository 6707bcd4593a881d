/*
 * Hosts one SubHomeFragment inside a fragment container screen and passes it values read from the
 * launching Intent. initViews sets up the action bar: the back button goes to the host's click
 * listener, and the title comes from the Intent's "title" extra. createFragment reads the
 * "subtypemanagerType" extra into a field and forwards it with a fixed title and a type value of
 * "3".
 */
package com.dorvolio.citycardcustomermanager.page;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.SubHomeFragment;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class BusinessCirclePresenter extends FragmentContainerUi<ClickListenerProvider> {
    public CActionBar actionBar;
    String subtypeType;

    public BusinessCirclePresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initViews() {
        super.initViews();
        actionBar = findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        // The cast requires the context given to this UI to be an Activity; any other context type
        // throws ClassCastException here.
        Activity activity = (Activity) context;
        String title = activity.getIntent().getStringExtra("title");
        actionBar.setCenterTitle(title);
    }

    @Override
    public Fragment createFragment() {
        Activity activity = (Activity) context;
        // Kept in the subtypeType field as well as the arguments; it is null when the Intent
        // carries no such extra.
        subtypeType = activity.getIntent().getStringExtra("subtypemanagerType");
        SubHomeFragment fragment = new SubHomeFragment();
        Bundle args = new Bundle();
        // every subtype currently ends up with the same title below
        if (!"financial".equals(subtypeType) && !"education".equals(subtypeType)) {
            "medical".equals(subtypeType);
        }
        args.putString("title", "商圈");
        args.putString("type", "3");
        args.putString("subtypemanagerType", subtypeType);
        fragment.setArguments(args);
        return fragment;
    }

    public void handleResponse(SubHomeResponse response) {
    }
}

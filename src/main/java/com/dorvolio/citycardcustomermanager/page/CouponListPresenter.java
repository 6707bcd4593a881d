/*
 * Holds the coupon list screen's views: an action bar with a back button, a tab layout over a view
 * pager, and a get button whose click goes to the host's listener. fragments and tabTitles are
 * public for the host to fill; nothing here assigns them or attaches them to the pager.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.List;

public class CouponListPresenter  extends BaseUI<ClickListenerProvider> {

    public CActionBar actionBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView getButton;

    public List<Fragment> fragments;


    public List<String> tabTitles;

    public CouponListPresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initData() {
        // Relies on initViews having run first, because getButton is only assigned there.
        getButton.setOnClickListener(host.getClickListener());

    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);

        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("优惠券");
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);

        // Unselected tabs use the system grey, while the selected tab text and the indicator share
        // one custom colour on a white strip.
        tabLayout.setTabTextColors(Color.GRAY, Color.parseColor("#46B2E5"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#46B2E5"));
        tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        getButton = (TextView)findView(R.id.to_get);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_ticket, null);
    }

}

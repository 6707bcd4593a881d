/*
 * Shows coupons in two tabs, each backed by its own list fragment. createActors fills the
 * presenter's title and fragment lists, builds TicketPagerAdapter from those same lists and links
 * the tab bar to the pager. couponId comes from outside through setCouponId and is used only when
 * the to_get view is tapped.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.fragment.TicketListFragment;
import com.dorvolio.citycardcustomermanager.fragment.TicketListFragment2;
import com.dorvolio.citycardcustomermanager.page.CouponListPresenter;

import java.util.ArrayList;
import java.util.List;

public class TicketActivity extends BaseActivity<CouponListPresenter> {
    String couponId;
    @Override
    public CouponListPresenter createUI() {
        return new CouponListPresenter(this);
    }

    @Override
    public void createActors() {
        super.createActors();
        // Both lists must be filled before the adapter is created, because the adapter reads them
        // for its count and titles.
        initTitile();
        initFragments();
        mContentUi.viewPager.setAdapter(new TicketPagerAdapter(
                getSupportFragmentManager(), mContentUi.fragments, mContentUi.tabTitles));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the labels shown
        // come from tabTitles through getPageTitle.
        mContentUi.tabLayout.setupWithViewPager(mContentUi.viewPager);
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    private void initTitile() {
        mContentUi.tabTitles = new ArrayList<>();
        mContentUi.tabTitles.add("折扣券");
        mContentUi.tabTitles.add("抵扣券");
        mContentUi.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mContentUi.tabLayout.addTab(mContentUi.tabLayout.newTab().setText(mContentUi.tabTitles.get(0)));
        mContentUi.tabLayout.addTab(mContentUi.tabLayout.newTab().setText(mContentUi.tabTitles.get(1)));
    }

    /**
     * The fragment at each index pairs with the title at the same index: index 0 holds
     * TicketListFragment and index 1 holds TicketListFragment2.
     */
    private void initFragments() {
        mContentUi.fragments = new ArrayList<>();
        mContentUi.fragments.add(TicketListFragment.newInstance("1"));
        mContentUi.fragments.add(TicketListFragment2.newInstance("3"));
    }

    @Override
    public void things(View view) {
        // The base click handling runs first. Then to_get opens the web page only when couponId is
        // neither null nor empty.
        super.things(view);
        if (view.getId()==R.id.to_get){
            if (!TextUtils.isEmpty(couponId))
                ActivityNavigator.openWebInfo(mContext,"领券中心",couponId);
        }
    }

    /**
     * Keeps references to the lists it is given, not copies. The page count comes from the
     * fragment list, so titles must have at least as many entries.
     */
    public class TicketPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public TicketPagerAdapter(FragmentManager fm,
                                  List<Fragment> fragments,
                                  List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

/*
 * Hosts the order screen: a tab strip over a ViewPager whose five pages each show a
 * CarOrdersFragment for one order category. getParts defines the tabs, MyPagerAdapter turns them
 * into page fragments, and those fragments are cached in hashMap by position. The starting tab
 * comes from saved state or arguments before the tabs are built. The inflated view is built once
 * and rewrapped in a new container each time the view is recreated. reloadNewOrder jumps to the
 * first tab and refreshes it.
 */
package com.dorvolio.car.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.Part;
import com.dorvolio.citycardcustomermanager.view.PagerSlidingTabStrip_Order;
import com.ralletor.data.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarOrderPartFragment extends Fragment {

    View main_view;
    /**
     * Keys are page positions as strings, "0" to "4"; entries are added lazily by the adapter's
     * getItem and never removed.
     */
    public HashMap<String, CarOrdersFragment> hashMap = new HashMap<>();
    /**
     * Starting page, read in onCreateView before initFragment applies it to the pager.
     */
    public int mCurrentSelect;
    Context mContext;
    LinearLayout containers;
    public String city = "";

    public static Fragment newInstance() {
        CarOrderPartFragment pt = new CarOrderPartFragment();
        return pt;
    }

    /**
     * Tab order fixes page positions: part_sa runs 1 to 5 in order, but part_type repeats (two
     * tabs use "1" and two use "2"), so part_type alone does not identify a tab.
     */
    public List<Part> getParts() {
        List<Part> lists = new ArrayList<>();
        Part all = new Part();
        all.part_name = "全部";
        all.part_sa = "1";
        all.part_type = "0";
        lists.add(all);
        Part unpaid = new Part();
        unpaid.part_name = "待付款";
        unpaid.part_sa = "2";
        unpaid.part_type = "1";
        lists.add(unpaid);
        Part awaitingInspection = new Part();
        awaitingInspection.part_name = "待检车";
        awaitingInspection.part_sa = "3";
        awaitingInspection.part_type = "2";
        lists.add(awaitingInspection);
        Part finished = new Part();
        finished.part_name = "已完成";
        finished.part_sa = "4";
        finished.part_type = "2";
        lists.add(finished);
        Part cancelled = new Part();
        cancelled.part_name = "已取消";
        cancelled.part_sa = "5";
        cancelled.part_type = "1";
        lists.add(cancelled);
        return lists;
    }

    /**
     * Tracks the last selected page through the listener below; it is separate from
     * mCurrentSelect, which is only used at setup.
     */
    public int select_index;

    /**
     * Needs main_view and mContext already set, which onCreateView does before calling this.
     */
    public void initFragment() {
        this.tabs = (PagerSlidingTabStrip_Order) this.main_view.findViewById(R.id.tabs);
        this.tabs.setShouldExpand(true);
        this.tabs.setIndicatorHeight(NetworkUtils.dip2px(this.mContext, 2.5f));
        this.pager = (ViewPager) this.main_view.findViewById(R.id.pager);
        this.tabs.setIndicatorColor(this.mContext.getResources().getColor(R.color.blue));
        this.tabs.setTextColor(Color.parseColor("#676767"));
        this.tabs.setTextSize((int) getResources().getDimension(com.jx.paylib.R.dimen.text_size_14));
        this.adapter = new MyPagerAdapter(((FragmentActivity) this.mContext).getSupportFragmentManager());
        this.adapter.parts = getParts();
        this.pager.setAdapter(this.adapter);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is a 4dp gap converted to pixels for the
        // current screen.
        int pageMargin = (int) TypedValue.applyDimension(1, 4.0f, getResources().getDisplayMetrics());
        this.pager.setPageMargin(pageMargin);
        // The tabs are bound after the adapter is set, so they can read titles from getPageTitle.
        this.tabs.setViewPager(this.pager);
        this.pager.setCurrentItem(this.mCurrentSelect);
        // Page changes are observed through the tab strip; only onPageSelected records anything.
        this.tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                select_index = position;
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private PagerSlidingTabStrip_Order tabs;
    private MyPagerAdapter adapter;
    private ViewPager pager;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("mCurrentSelect_key")) {
            this.mCurrentSelect = savedInstanceState.getInt("mCurrentSelect_key");
        }
        // Arguments are read after saved state, so a key passed in arguments wins over the
        // restored index.
        if (getArguments() != null && getArguments().containsKey("mCurrentSelect_key")) {
            this.mCurrentSelect = getArguments().getInt("mCurrentSelect_key");
        }
        if (this.main_view == null) {
            this.containers = new LinearLayout(getActivity());
            this.main_view = inflater.inflate(R.layout.fragment_order, null);
            this.mContext = getActivity();
            // Any setup failure is printed and swallowed, and the container is still returned.
            try {
                initFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.containers.addView(this.main_view);
        } else {
            // A view can have only one parent, so the old container is emptied first to detach
            // main_view; adding it to the new container would otherwise throw.
            this.containers.removeAllViews();
            this.containers = new LinearLayout(getActivity());
            this.mContext = getActivity();
            this.containers.addView(this.main_view);
        }

        return this.containers;
    }

    public void onDestroy() {
        this.containers.removeAllViews();
        super.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onCreateView reads, so the visible tab is restored after
        // recreation.
        outState.putInt("mCurrentSelect_key", this.pager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    public void reloadNewOrder() {
        // Does nothing until the first tab's fragment has been created by getItem.
        if (this.hashMap.get("0") != null) {
            if (this.pager.getCurrentItem() != 0) {
                this.pager.setCurrentItem(0);
            }
            ((CarOrdersFragment) this.hashMap.get("0")).onRefresh();
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        public List<Part> parts;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            return this.parts.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the cached fragment for this position; otherwise creates one with its Part
            // under "mPartType" and the tab strip as header, then caches it.
            CarOrdersFragment orderlistfragment = (CarOrdersFragment) CarOrderPartFragment.this.hashMap.get(position + "");
            if (orderlistfragment == null) {
                Bundle args = new Bundle();
                args.putSerializable("mPartType", this.parts.get(position));
                orderlistfragment = new CarOrdersFragment();
                orderlistfragment.setArguments(args);
                orderlistfragment.setHeader(CarOrderPartFragment.this.tabs);
                CarOrderPartFragment.this.hashMap.put(position + "", orderlistfragment);
            }
            return orderlistfragment;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter builds each page fragment's tag from this id, so the id comes
            // from the Part at that position rather than the index.
            return (long) this.parts.get(position).hashCode();
        }

        public CharSequence getPageTitle(int position) {
            return this.parts.get(position).part_name;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}

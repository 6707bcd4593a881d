/*
 * Builds the order screen: a tab strip over a ViewPager with five order states, where each page is
 * an OrdersFragment created once and kept in fragmentCache by position. The inflated content view
 * is made once and kept, and each onCreateView wraps it in a new LinearLayout, so the pager and
 * its pages survive view rebuilding. The starting tab comes first from saved state, then from the
 * arguments, under mCurrentSelect_key. onSaveInstanceState writes the pager's current item back
 * under that key, and selectedPage follows later swipes.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.ralletor.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderFragment extends Fragment {

    private ViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip_Order tabStrip;

    View contentView;
    LinearLayout rootLayout;
    Context context;
    /**
     * The tab shown first; it is set only in onCreateView and applied only in initFragment, which
     * runs once.
     */
    public int currentSelect = 0;
    public int selectedPage = 0;

    // 缓存订单列表fragment
    public HashMap<String, OrdersFragment> fragmentCache = new HashMap<String, OrdersFragment>();

    /**
     * Returns the five tabs in display order. Each part_sa becomes the mPartType argument of its
     * page, from "" for the first tab up to "4" for the last. A new list is made on each call.
     */
    public List<Part> getParts() {
        List<Part> parts = new ArrayList<Part>();
        Part part = new Part();
        part.part_name = "待付款";
        part.part_sa = "";
        parts.add(part);
        part = new Part();
        part.part_name = "待发货";
        part.part_sa = "1";
        parts.add(part);
        part = new Part();
        part.part_name = "待收货";
        part.part_sa = "2";
        parts.add(part);
        part = new Part();
        part.part_name = "已收货";
        part.part_sa = "3";
        parts.add(part);
        part = new Part();
        part.part_name = "已退货";
        part.part_sa = "4";
        parts.add(part);
        return parts;
    }

    public void initFragment() {

        tabStrip = (PagerSlidingTabStrip_Order) contentView.findViewById(R.id.tabs);
        tabStrip.setShouldExpand(true);
        tabStrip.setIndicatorHeight(DensityUtil.dip2px(context, 2.5f));
        viewPager = (ViewPager) contentView.findViewById(R.id.pager);

        // 设置tab里的下划线颜色和文字颜色
        tabStrip.setIndicatorColor(Color.parseColor("#F64B52"));
        tabStrip.setTextColor(Color.parseColor("#676767"));
        // getDimension returns pixels, and the cast drops any fraction.
        int textSizeSp = (int) getResources().getDimension(R.dimen.text_size_14);
        tabStrip.setTextSize(textSizeSp);

        // Pages are managed by this fragment's child fragment manager.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        // parts must be set before setAdapter, which asks getCount for the number of pages and
        // would fail on a null list.
        pagerAdapter.parts = getParts();
        viewPager.setAdapter(pagerAdapter);

        // Converts four dp to pixels for the current screen density; this is the gap between
        // pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(currentSelect);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int selectedIndex) {
                selectedPage = selectedIndex;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取当前选中页
        if (savedInstanceState != null && savedInstanceState.containsKey("mCurrentSelect_key")) {
            currentSelect = savedInstanceState.getInt("mCurrentSelect_key");
        } else if (getArguments() != null && getArguments().containsKey("mCurrentSelect_key")) {
            currentSelect = getArguments().getInt("mCurrentSelect_key");
        }

        // The view is built and initFragment runs only the first time. A failure in initFragment
        // is printed, and the partly built view is still shown.
        if (contentView == null) {
            // contentView为空
            rootLayout = new LinearLayout(getActivity());
            contentView = inflater.inflate(R.layout.fragment_order, null);
            context = getActivity();
            try {
                initFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
            rootLayout.addView(contentView);

        } else {
            // contentView不为空
            rootLayout.removeAllViews();
            rootLayout = new LinearLayout(getActivity());
            context = getActivity();
            rootLayout.addView(contentView);
        }
        return rootLayout;
    }

    @Override
    public void onDestroy() {

        rootLayout.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the visible page so that the next onCreateView can restore it as currentSelect.
        outState.putInt("mCurrentSelect_key", viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    public class OrderPagerAdapter extends FragmentPagerAdapter {

        public List<Part> parts;

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return parts.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists under the tag built
            // from getItemId. The cache then hands back the same instance for a position, and each
            // new page gets the tab strip as its header.
            OrdersFragment fragment = fragmentCache.get("" + position);
            if (fragment == null) {
                Bundle args = new Bundle();
                args.putString("mPartType", parts.get(position).part_sa);
                fragment = new OrdersFragment();
                fragment.setArguments(args);
                fragment.setHeader(tabStrip);
                fragmentCache.put("" + position, fragment);
            }

            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the Part's hashCode; FragmentPagerAdapter uses it in each page's
            // fragment tag.
            return parts.get(position).hashCode();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return parts.get(position).part_name;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return super.instantiateItem(container, position);
        }

    }

}

/*
 * Hosts a tabbed pager of five news sections, each shown by a NewsFragment whose "mPartType"
 * argument is the section's part_sa code. onCreateView inflates and sets up the layout once, then
 * reuses the same root view, wrapping it in a fresh LinearLayout on every call. The adapter
 * creates pages lazily and keeps them in fragmentCache by position, while the selected page
 * survives state saving through the "mCurrentSelect_key" bundle entry.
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
import com.dorvolio.citycardcustomermanager.view.PagerSlidingTabStrip_part;
import com.ralletor.data.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 说明:新闻tab
 * </p>
 */

public class PartsTabFragment extends Fragment {
    View rootView;
    LinearLayout container;
    Context context;
    /**缓存拿出过的Fragment*/
    public HashMap<String, NewsFragment> fragmentCache = new HashMap<>();

    private PagerSlidingTabStrip_part tabStrip;
    private ViewPager viewPager;
    private PartsPagerAdapter adapter;

    /**
     * Page applied by initFragment; it is restored from saved state, but takes effect only when
     * the view is first built.
     */
    public int selectedPosition;

    /**
     * 构建数据
     */
    public List<Part>  getParts() {
        // Builds a new list on each call: five sections with codes "1" to "5", in tab order.
        List<Part> parts = new ArrayList<>();
        Part part = new Part();
        part.part_name = "首页";
        part.part_sa = "1";
        parts.add(part);

        part = new Part();
        part.part_name = "今日林都";
        part.part_sa = "2";
        parts.add(part);

        part = new Part();
        part.part_name = "魅力牙克石";
        part.part_sa = "3";
        parts.add(part);

        part = new Part();
        part.part_name = "新闻快讯";
        part.part_sa = "4";
        parts.add(part);

        part = new Part();
        part.part_name = "社会";
        part.part_sa = "5";
        parts.add(part);
        return parts;
    }

    /**
     * 初始化标签和页面
     */
    public void initFragment() {

        // Must run after rootView is inflated and context is set, since it looks up views in
        // rootView and converts dp through context.
        tabStrip = (PagerSlidingTabStrip_part) rootView.findViewById(R.id.tabs);
        tabStrip.setShouldExpand(false);
        tabStrip.setIndicatorHeight(NetworkUtils.dpToPx(context, 2.5f));
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        tabStrip.setIndicatorColor(Color.parseColor("#F64B52"));
        tabStrip.setTextColor(Color.parseColor("#676767"));

        tabStrip.setTextSize((int) getResources().getDimension(R.dimen.text_size_13));
        // Pages are added to this fragment's child fragment manager.
        adapter = new PartsPagerAdapter(
                getChildFragmentManager());

        // parts must be set before setAdapter, because getCount and getTitle read it and would
        // fail on null.
        adapter.parts = getParts();
        // 给ViewPager设置适配器
        viewPager.setAdapter(adapter);
        // 设置页面之间的间距
        int mViewPagerPageMarin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // 4 dp converted to pixels for the screen density, e.g. 8 px at density 2.0.
        viewPager.setPageMargin(mViewPagerPageMarin);
        // 将ViewPager和Tab结合起来
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(selectedPosition);

        // Page changes are tracked in currentPage, while onSaveInstanceState reads the pager
        // directly.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("mCurrentSelect_key")) {
            selectedPosition = savedInstanceState.getInt("mCurrentSelect_key");
        }
        if (rootView == null) {
            this.container = new LinearLayout(getActivity());
            rootView = inflater.inflate(R.layout.fragment_news, null);
            context = getActivity();
            // Setup failures are printed and swallowed, so the fragment still returns its view.
            try {
                initFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.container.addView(rootView);
        } else {
            // A view can have only one parent, so the old wrapper is emptied to detach rootView
            // before rootView goes into a new LinearLayout.
            this.container.removeAllViews();
            this.container = new LinearLayout(getActivity());
            context = getActivity();
            this.container.addView(rootView);
        }
        return this.container;
    }

    /**
     * 页面标题适配器
     */
    public class PartsPagerAdapter extends FragmentPagerAdapter {
        /**
         * 页卡内容
         */
        public List<Part> parts;

        public PartsPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return parts.get(position).part_name;
        }

        @Override
        public int getCount() {

            return parts.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Looks up the page by its position string, e.g. "2" for the third tab; on a miss it
            // creates a NewsFragment with that section's part_sa and caches it.
            NewsFragment fragment = fragmentCache.get("" + position);
            if (fragment == null) {
                Bundle bundle = new Bundle();
                bundle.putString("mPartType", parts.get(position).part_sa);
                fragment = new NewsFragment();
                fragment.setArguments(bundle);
                fragmentCache.put("" + position, fragment);
            }
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter uses this id to name and find its page fragments, so it comes
            // from the Part's hashCode, not the position.
            return parts.get(position).hashCode();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void onDestroy() {
        container.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // viewPager is assigned in initFragment; the saved item becomes selectedPosition in the
        // next onCreateView.
        outState.putInt("mCurrentSelect_key", viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }
}

/*
 * Sets up the main screen as five pages in a ViewPager with a sliding tab strip above it.
 * initViews finds the action bar, sets its title and calls initTabs. initTabs styles the strip,
 * attaches an adapter that serves the fixed fragments array with titles from tabTitles, and
 * forwards page changes to the host's listener. The fragment and title arrays are matched by
 * index, and the adapter reports five pages, so all three must keep the same length and order.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.BannerView;
import com.dorvolio.citycardcustomermanager.fragment.AllAbilityFragment;
import com.dorvolio.citycardcustomermanager.fragment.HomeFragment;
import com.dorvolio.citycardcustomermanager.fragment.MemberCenterFragment;
import com.dorvolio.citycardcustomermanager.fragment.PayQrCodeFragment;
import com.dorvolio.citycardcustomermanager.ui.fragment.WebInfoFragment;
import com.dorvolio.citycardcustomermanager.view.PagerSlidingTabStrip;
import com.ralletor.data.DensityUtil;
import com.ralletor.fragment.PageFragment;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class MainPresenter extends BaseUI<BannerView> {

    public CActionBar actionBar;
    /**
     * Created once with the presenter; the adapter hands out these same instances and never builds
     * new ones.
     */
    public PageFragment[] fragments = new PageFragment[]{new HomeFragment(), new AllAbilityFragment(),
            new PayQrCodeFragment(), new WebInfoFragment(), new MemberCenterFragment()};
    public String[] tabTitles = new String[]{"首页", "全部服务", "市民卡", "公交实况", "个人中心"};

    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    public MainPresenter(BannerView host) {
        super(host);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void initViews() {
        actionBar = findView(R.id.layout_action_bar);
        // Sets the title by writing straight into the action bar's center text view.
        actionBar.centerTitleView.setText("智慧城市");
        initTabs();
    }

    @Override
    public void initData() {

    }

    @Override
    public View createView() {
        return LayoutInflater.from(context)
                .inflate(R.layout.activity_main, null);
    }

    public void initTabs() {
        tabStrip = findView(R.id.tabhost);
        viewPager = findView(R.id.view_pager);
        TextView message = findView(R.id.btn_right_1);
        tabStrip.setIndicatorColor(context.getResources().getColor(R.color.blue));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setShouldExpand(true);
        // Zero dp gives the selected-tab indicator no height, even though an indicator color is
        // set above.
        tabStrip.setIndicatorHeight(DensityUtil.dpToPx(context, 0));
        tabStrip.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_11));
        // The cast requires the presenter to be built with a FragmentActivity as its context; any
        // other context throws ClassCastException.
        viewPager.setAdapter(new MainPagerAdapter(((FragmentActivity) context).getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(host.getPageChangerListener());
        // With five pages, a limit of four keeps every other page alive, so switching tabs doesn't
        // recreate fragments.
        viewPager.setOffscreenPageLimit(4);
        tabStrip.setViewPager(viewPager);
        // The third page gets a title and a type of "3", and the fourth gets a fragment flag set
        // to true. Each page gets its own Bundle.
        Bundle arguments = new Bundle();
        arguments.putString("title", "商圈");
        arguments.putString("type", "3");
        fragments[2].setArguments(arguments);
        arguments = new Bundle();
        arguments.putBoolean("fragment", true);
        fragments[3].setArguments(arguments);
    }


    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            return fragments[i];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // This fixed count must match fragments and tabTitles, or getItem and getPageTitle
            // index past the array ends.
            return 5;
        }
    }
}

/*
 * Main inspection screen: a three-tab pager for home, vehicle list and bookings, with a tab strip
 * above it and an action bar. initViews sets up the action bar. initTabs reads actionBar, so it
 * must run after initViews; it attaches the pager adapter, the host's page-change listener and the
 * right-hand icon. The fragments array is built once for each page object and is shared by the
 * adapter and selectPage. Its order must match pageTitles and the casts in selectPage.
 */
package com.dorvolio.car.c.page;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.car.fragment.CarHomeFragment;
import com.dorvolio.car.fragment.CarListFragment;
import com.dorvolio.car.fragment.CarOrderPartFragment;
import com.dorvolio.citycardcustomermanager.view.PagerSlidingTabStrip;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.BannerView;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class CarMainPage extends BaseUI<BannerView> {

    public CarMainPage(BannerView bannerView) {
        super(bannerView);
    }


    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    public CActionBar actionBar;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void initViews() {

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("通安车检");

    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_car_main, null);
    }

    public Fragment[] fragments = new Fragment[]{new CarHomeFragment(), new CarListFragment(), new CarOrderPartFragment()};

    public void initTabs() {
        tabStrip = (PagerSlidingTabStrip) findView(R.id.tabhost);
        viewPager = (ViewPager) findView(R.id.view_pager);
        TextView rightButton = (TextView) findView(R.id.btn_right_1);
        tabStrip.setIndicatorColor(context.getResources().getColor(R.color.blue));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setShouldExpand(true);
        // An indicator height of 0 dp makes the colored indicator set above zero pixels tall.
        tabStrip.setIndicatorHeight(DensityUtil.dp2px(context, 0.0F));
        tabStrip.setTextSize(context.getResources().getDimensionPixelSize(com.jx.paylib.R.dimen.text_size_11));
        // The context must be a FragmentActivity; any other context fails this cast with
        // ClassCastException.
        viewPager.setAdapter(new MainPagerAdapter(((FragmentActivity) context).getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(host.getPageChangerListener());
        // With three pages, a limit of 4 keeps every tab's fragment alive while switching.
        viewPager.setOffscreenPageLimit(4);
        tabStrip.setViewPager(viewPager);


        // The right icon uses the same shared listener as the back button.
        actionBar.setRightIcon(R.drawable.message_icon, host.getClickListener());

    }

    public String[] pageTitles = new String[]{"首页", "车辆管理", "我的预约"};

    public class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            // Fixed at 3. This must equal the lengths of fragments and pageTitles, or getItem and
            // getPageTitle would index past their arrays.
            return 3;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Does nothing until initTabs has created the pager. Index 0 and 1 also tell that tab's
     * fragment to refresh, while index 2 only switches tabs. Any other index goes to the pager
     * with no refresh.
     */
    public void selectPage(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
            if (index == 0) {
                CarHomeFragment carHomeFragment = (CarHomeFragment) fragments[index];
                carHomeFragment.onRefresh();
            } else if (index == 1) {
                CarListFragment carListFragment = (CarListFragment) fragments[index];
                carListFragment.onRefresh();
            }
        }
    }
}

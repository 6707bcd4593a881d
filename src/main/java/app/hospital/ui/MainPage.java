/*
 * Builds the hospital home screen as four tabs in a ViewPager, with a PagerSlidingTabStrip above
 * it. initViews sets the action bar and then calls initTabs. initTabs styles the strip, attaches
 * an adapter that serves the fixed fragment and title arrays, registers the host's page-change
 * listener, and links the strip to the pager. The host is a BannerView, which supplies both the
 * click listener and the page-change listener.
 */
package app.hospital.ui;

import android.annotation.TargetApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hospital.fragment.BillFragment;
import com.hospital.fragment.HomeFragment;
import com.hospital.fragment.OutpatientReportFragment;
import com.hospital.fragment.ROnlinePayFragment;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.BannerView;
import com.dorvolio.citycardcustomermanager.view.PagerSlidingTabStrip;
import com.ralletor.data.DensityUtil;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class MainPage extends BaseUI<BannerView> {

    /**
     * Created with the page and then kept and reused. Index i here lines up with titles[i] and
     * with the tab position.
     */
    public BaseContentFragment[] fragments = new BaseContentFragment[]{new HomeFragment(), new ROnlinePayFragment(),
            new OutpatientReportFragment(), new BillFragment()};

    public String[] titles = new String[]{"医院首页", "在线缴费", "报告查询", "门诊账单"};

    public MainPage(BannerView ui) {
        super(ui);
    }

    public CActionBar actionBar;

    @Override
    @TargetApi(17)
    public void initViews() {

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        // Writes titleView directly instead of calling setCenterTitle, as the other pages do.
        actionBar.titleView.setText("医院首页");
        actionBar.setLeftButton("", host.getClickListener());

        initTabs();
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_main, null);
    }


    public PagerSlidingTabStrip tabStrip;

    public ViewPager viewPager;

    public void initTabs() {
        tabStrip = (PagerSlidingTabStrip) findView(R.id.tabhost);
        viewPager = (ViewPager) findView(R.id.view_pager);

        TextView btnRight1 = (TextView) findView(R.id.btn_right_1);

        tabStrip.setIndicatorColor(context.getResources().getColor(R.color.blue));

        tabStrip.setUnderlineHeight(0);

        tabStrip.setShouldExpand(true);

        // Indicator height 0 dp, so no indicator bar is drawn even though its colour is set above.
        tabStrip.setIndicatorHeight(DensityUtil.dpToPx(context, 0.0F));

        tabStrip.setTextSize(context.getResources().getDimensionPixelSize(com.jx.paylib.R.dimen.text_size_11));

        // The cast needs context to be a FragmentActivity, or it throws ClassCastException.
        viewPager.setAdapter(new TabPagerAdapter(((FragmentActivity) context).getSupportFragmentManager()));

        // Sends page changes to the host, which can react to the selected tab index.
        viewPager.addOnPageChangeListener(host.getPageChangerListener());

        // A limit of 4 covers all other pages of the four, so every fragment stays alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(4);

        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void initData() {

    }


    /**
     * Hands out the fragments from the page's fields by position. No new fragment is created on
     * each request.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed at 4. It must match the lengths of fragments and titles, or getItem and
            // getPageTitle throw an index error.
            return 4;
        }

    }
}

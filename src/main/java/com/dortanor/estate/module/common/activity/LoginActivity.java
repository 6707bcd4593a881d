/*
 * Hosts two login pages, account login and code login, as fragments in a ViewPager driven by a
 * SmartTabLayout strip. setupTabs builds the adapter and links the strip to the pager. From then
 * on the page-change listener calls updateTabStyle, which draws only the selected tab's label in
 * fake bold. The dark status-bar flag is set during window setup.
 */
package com.dortanor.estate.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dortanor.estate.R;
import com.dortanor.estate.base.SimpleActivity;
import com.dortanor.estate.module.common.fragment.LoginCodeFragment;
import com.dortanor.estate.module.common.fragment.LoginFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class LoginActivity extends SimpleActivity {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;


    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_login;
    }

    @Override
    protected void initEventAndData() {
        tabLayout = findViewById(R.id.tabLayout);
        // Both views must be found before setupTabs, because it uses viewPager and tabLayout right
        // away.
        viewPager = findViewById(R.id.viewPager);
        //初始化TAB
        setupTabs();
    }

    @Override
    protected void initListeners() {
        //TAB切换监听
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTabStyle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initWindowFlags() {
        super.initWindowFlags();
        showDarkStatus = true;
    }


    private void setupTabs() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of(getString(R.string.estate_account_login), LoginFragment.class));
        pages.add(FragmentPagerItem.of(getString(R.string.estate_code_login), LoginCodeFragment.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // The adapter is set on the pager first so the strip can build one tab per page when it is
        // linked.
        tabLayout.setViewPager(viewPager);
        //刷新TAB类型
        updateTabStyle(0);
    }

    /**
     * 修改tab加粗
     */
    private void updateTabStyle(int position) {
        // Without an adapter there are no tabs to style, so the method returns before getCount
        // would fail.
        if (viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Each tab view must contain a custom_text TextView; the label is bold only when its
            // index equals position.
            TextView tab = tabLayout.getTabAt(i).findViewById(R.id.custom_text);
            tab.getPaint().setFakeBoldText(i == position);
        }
    }
}

/*
 * Hosts a paged hospital home screen and keeps the action bar in step with the selected page. At
 * creation the title comes from the "titleName" extra. The listener handed out by
 * getPageChangerListener shows the back arrow only on page 0 and reloads the page if it is a
 * SubHomeFragment. It also tags the action bar with the page index and sets a fixed title for
 * pages 1 to 3. The back key and the back button both finish the activity.
 */
package com.hospital.activity;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import app.hospital.ui.MainPage;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.view.BannerView;
import com.dorvolio.citycardcustomermanager.fragment.SubHomeFragment;

public class HomeActivity extends BaseActivity<MainPage> implements BannerView {

    static {
        Boolean.valueOf(false);
    }

    @Override
    public void createActors() {

        super.createActors();

        mContentUi.actionBar.titleView.setText(getIntent().getStringExtra("titleName"));

    }



    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public ViewPager.OnPageChangeListener getPageChangerListener() {
        return pageChangeListener;
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            if (position == 0) {
                mContentUi.actionBar.backView.setVisibility(View.VISIBLE);
            } else {
                mContentUi.actionBar.backView.setVisibility(View.GONE);
            }
            // mContentUi.fragments is indexed by page position, so it must hold an entry for every
            // page the pager can select.
            if (mContentUi.fragments[position] instanceof SubHomeFragment) {
                ((SubHomeFragment) mContentUi.fragments[position]).reloadData();
            }

            // The index is stored as text, so selecting page 2 tags the action bar with "2".
            mContentUi.actionBar.setTag(String.valueOf(position));

            // Page 0 gets the title from the intent again. A position above 3 matches no case and
            // keeps the previous title.
            switch (position) {
                case 0:
                    mContentUi.actionBar.titleView.setText(getIntent().getStringExtra("titleName"));
                    break;
                case 1:
                    mContentUi.actionBar.titleView.setText("在线缴费");
                    break;
                case 2:
                    mContentUi.actionBar.titleView.setText("报告查询");
                    break;
                case 3:
                    mContentUi.actionBar.titleView.setText("门诊账单");
                    break;
            }

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }


    };

    @Override
    public MainPage createUI() {
        return new MainPage(this);
    }

    @Override
    public void things(View v) {

        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Back finishes the page directly. Returning false for every key reports the event as not
     * handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }

        return false;
    }
}

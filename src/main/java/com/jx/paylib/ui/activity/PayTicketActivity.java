/*
 * Lists the coupons that can apply to one order, split into two tabs with one TicketFragment each.
 * onCreate inflates the layout, sets up placeholder tabs and click handlers, then builds a signed
 * POST request carrying the order code; that request is first issued by reload() in onResume, and
 * is issued again on every later resume. A successful response creates the two fragments and the
 * pager adapter the first time, and refreshes the same fragments after that. Closing the screen
 * hands a result code back to the activity that started it through toTicket.
 */
package com.jx.paylib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jx.paylib.R;
import com.jx.paylib.net.DataModel;
import com.jx.paylib.net.SignedRequest;
import com.jx.paylib.net.SimpleLoadListener;
import com.jx.paylib.http.model.CouponResponse;
import com.jx.paylib.ui.fragment.TicketFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 卡券列表
 */
public class PayTicketActivity extends FragmentActivity {

    public ViewPager viewpager;

    public TabLayout tablayout;


    /**
     * Tab titles in page order: index 0 is the deduction page and index 1 the discount page,
     * matching the order used in initFragment and loadData.
     */
    public List<String> mTitleList;


    /**
     * Stays null until the first successful response, so a null or empty list tells the listener
     * to build the pages rather than refresh them.
     */
    public List<TicketFragment> mFragmentList;

    /**
     * Holds the latest response whatever its status, so the to_get click can read the core URL
     * from it.
     */
    CouponResponse couponResponse;

    /**
     * Assigned in requestData during onCreate, which runs before onResume calls reload() on it.
     */
    SignedRequest mContentActor;

    SimpleLoadListener<CouponResponse> customActorCall=new SimpleLoadListener<CouponResponse>() {
        @Override
        public void resultFromNet(CouponResponse response) {
            couponResponse =response;
            // Only status "y" is treated as carrying usable coupon lists; any other status just
            // shows the server's info text.
            if("y".equals(response.getStatus())){
              if(mFragmentList==null||mFragmentList.size()==0){
                  initFragment(response);
                  viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),mFragmentList,mTitleList));
                  // This removes the two tabs added in initTitile and rebuilds them from the
                  // adapter's page titles, so the titles list and the fragment list must stay the
                  // same length.
                  tablayout.setupWithViewPager(viewpager);
              }else{
                  // Later responses, such as the one fetched on each resume, push new lists into
                  // the existing fragments instead of replacing the adapter.
                  loadData(response);
              }
            }else{
                Toast.makeText(PayTicketActivity.this, response.getInfo(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 加载数据
     */
    private void loadData(CouponResponse mCouponResponse){
        // Assumes initFragment already filled exactly two pages, in the order deduction then
        // discount.
        mFragmentList.get(0).loadData(mCouponResponse.getData().getDeduction());
        mFragmentList.get(1).loadData(mCouponResponse.getData().getDiscount());
    }

    private void initFragment(CouponResponse response) {
        mFragmentList = new ArrayList<TicketFragment>();
        Bundle bundle_1=new Bundle();
        // The fragment receives its list under the key "items", and the cast assumes the list
        // returned is Serializable.
        bundle_1.putSerializable("items",(Serializable) response.getData().getDeduction());
        Fragment fragment1 =TicketFragment.newInstance();
        fragment1.setArguments(bundle_1);

        Bundle bundle_2=new Bundle();
        bundle_2.putSerializable("items",(Serializable) response.getData().getDiscount());
        Fragment fragment_2= TicketFragment.newInstance();
        fragment_2.setArguments(bundle_2);

        ((List) mFragmentList).add(fragment1);
        ((List) mFragmentList).add(fragment_2);

    }


    private void initTitile() {
        mTitleList = new ArrayList<>();
        mTitleList.add("抵扣券");
        mTitleList.add("折扣券");
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // These placeholder tabs are visible only until the first successful response replaces
        // them.
        tablayout.addTab(tablayout.newTab().setText(mTitleList.get(0)));
        tablayout.addTab(tablayout.newTab().setText(mTitleList.get(1)));
    }

    public void findView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        initTitile();



        findViewById(R.id.no_use).setOnClickListener(clickListener);

        findViewById(R.id.to_get).setOnClickListener(clickListener);

        findViewById(R.id.pay_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout. ac_ticket_list);
        findView();
        requestData();
    }

    public static void toTicket(Activity mActivity,String ordercode){
        Intent intent=new Intent();
        intent.setClass(mActivity,PayTicketActivity.class);
        intent.putExtra("order_code",ordercode);
        // Started for request code 10005; the caller gets result 10003 when no coupon is chosen,
        // or 10005 with an "item" extra when the adapter picks one.
        mActivity.startActivityForResult(intent,10005);
    }



    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<TicketFragment> mFragmentList;
        private List<String> mTilteLis;

        public MyPagerAdapter(FragmentManager fm, List<TicketFragment> mFragmentList, List<String> mTilteLis) {
            super(fm);
            this.mFragmentList = mFragmentList;
            this.mTilteLis = mTilteLis;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTilteLis.get(position);
        }
    }






    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the foreground, so the coupon list is fetched
        // again each time.
        mContentActor.reload();
    }

    /**
     * 点击事件
     */
    public View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.no_use) {
                // Result 10003 tells the caller that the user chose not to use any coupon.
                setResult(10003);
                finish();
            } else if (id == R.id.to_get) {
                // Does nothing until a response with data has arrived, because the core URL comes
                // from that data.
                if(couponResponse !=null&& couponResponse.getData()!=null){
                    PayWebInfoActivity.toWebView(PayTicketActivity.this,couponResponse.getData().getCore_url());
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /*请求网络数据*/
    public void requestData() {
        DataModel.RequestOptions options = DataModel.RequestOptions.of("https://api.example/api/member/member_coupons");
        // 配置一些Options
        options.post();
        mContentActor = new SignedRequest<>(options);
        mContentActor.setListener(customActorCall);
        // The order code comes from the extra set by toTicket, and is null if the activity was
        // started some other way.
        mContentActor.putParam("order_code",getIntent().getStringExtra("order_code"));

    }
}
